package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleSleep

/**
 * One sleep-state sample; mMode is the state the watch reported, mAlgorithmType the watch algorithm that produced it.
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
    var mAlgorithmType: Int = 0,
    var mIsSync: Int = 0
) {
    /** A record synced from the watch: its time counts seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleSleep, baseTime: Long) : this(mTime = baseTime + ble.mTime * 1000L, mMode = ble.mMode, mSoft = ble.mSoft, mStrong = ble.mStrong)
}
