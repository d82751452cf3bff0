package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleSleep

/**
 * One sleep-state sample; mMode is the state the watch reported, mAlgorithmType the watch
 * algorithm that produced it. mBleLocalTime is the watch's own local time of the sample (seconds
 * since 2000), by which a night's samples are replaced.
 */
@Entity
data class Sleep(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mMode: Int = 0,
    var mSoft: Int = 0,
    var mStrong: Int = 0,
    var mBleLocalTime: Int = 0,
    var mAlgorithmType: Int = 0,
    var mIsSync: Int = 0
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleSleep, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime, mMode = ble.mMode, mSoft = ble.mSoft, mStrong = ble.mStrong, mBleLocalTime = ble.mLocalTime)
}
