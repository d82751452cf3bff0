package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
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
    /** A record synced from the watch: its time counts seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleHeartRate, baseTime: Long) : this(mTime = baseTime + ble.mTime * 1000L, mBpm = ble.mBpm)
}
