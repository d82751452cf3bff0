package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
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
    /** A record synced from the watch: its times count seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleLocation, baseTime: Long) : this(mTime = baseTime + ble.mTime * 1000L, mActivityMode = ble.mActivityMode, mAltitude = ble.mAltitude, mLongitude = ble.mLongitude, mLatitude = ble.mLatitude)
}
