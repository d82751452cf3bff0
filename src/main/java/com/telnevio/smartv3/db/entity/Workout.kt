package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One finished workout; mStart and mEnd in milliseconds, stamped with the watch it came from.
 */
@Entity
data class Workout(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mStart: Long = 0,
    var mEnd: Long = 0,
    var mMode: Int = 0,
    var mDuration: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0,
    var mBleName: String = "",
    var mFirmwareFlag: String = "",
    var mPrototype: String = "",
    var mIsSync: Int = 0
)
