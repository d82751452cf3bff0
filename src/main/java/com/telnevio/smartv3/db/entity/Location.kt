package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleLocation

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
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleLocation, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mActivityMode = ble.mActivityMode, mAltitude = ble.mAltitude, mLongitude = ble.mLongitude, mLatitude = ble.mLatitude)
}
