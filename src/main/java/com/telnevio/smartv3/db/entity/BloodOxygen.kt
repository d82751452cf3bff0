package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleBloodOxygen

/**
 * One blood-oxygen reading; mValue in percent.
 */
@Entity
data class BloodOxygen(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mValue: Int = 0,
    var mIsSync: Int = 0
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleBloodOxygen, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mValue = ble.mValue)
}
