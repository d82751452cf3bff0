package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleActivity

/**
 * One activity sample of the watch: steps, calories (in calories) and distance, with its sport mode and state.
 */
@Entity
data class Activity(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mMode: Int = 0,
    var mState: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
    var mIsSync: Int = 0
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleActivity, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mMode = ble.mMode, mState = ble.mState, mStep = ble.mStep, mCalorie = ble.mCalorie, mDistance = ble.mDistance)
}
