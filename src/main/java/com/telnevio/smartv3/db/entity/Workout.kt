package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2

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
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleWorkout, baseTime: Long) : this(mTime = ble.mStart * 1000L + baseTime, mStart = ble.mStart * 1000L + baseTime, mEnd = ble.mEnd * 1000L + baseTime, mMode = ble.mMode, mDuration = ble.mDuration, mStep = ble.mStep, mCalorie = ble.mCalorie, mDistance = ble.mDistance, mAvgBpm = ble.mAvgBpm, mMaxBpm = ble.mMaxBpm)

    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleWorkout2, baseTime: Long) : this(mTime = ble.mStart * 1000L + baseTime, mStart = ble.mStart * 1000L + baseTime, mEnd = ble.mEnd * 1000L + baseTime, mMode = ble.mMode, mDuration = ble.mDuration, mStep = ble.mStep, mCalorie = ble.mCalorie, mDistance = ble.mDistance, mAvgBpm = ble.mAvgBpm, mMaxBpm = ble.mMaxBpm)
}
