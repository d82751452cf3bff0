package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleBloodPressure

/**
 * One blood-pressure reading; mSystolic and mDiastolic in mmHg.
 */
@Entity
data class BloodPressure(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0,
    var mIsSync: Int = 0
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleBloodPressure, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mSystolic = ble.mSystolic, mDiastolic = ble.mDiastolic)
}
