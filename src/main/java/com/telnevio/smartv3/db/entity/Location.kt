package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One GPS point of a sport record; mActivityMode is the sport mode, mAltitude in metres.
 */
@Entity
data class Location(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mActivityMode: Int = 0,
    var mAltitude: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mSignal: Int = 0
)
