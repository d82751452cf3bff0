package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One heart-rate reading; mTime in milliseconds, mBpm in beats per minute.
 */
@Entity
data class HeartRate(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mBpm: Int = 0,
    var mIsSync: Int = 0
)
