package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHeartRate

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
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleHeartRate, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mBpm = ble.mBpm)
}
