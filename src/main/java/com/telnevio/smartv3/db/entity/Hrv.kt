package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHrv

/**
 * One heart-rate-variability reading; mAvgValue in milliseconds.
 */
@Entity
data class Hrv(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mAvgValue: Int = 0,
    var mIsSync: Int = 0
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleHrv, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mAvgValue = ble.mAvgValue)
}
