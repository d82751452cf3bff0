package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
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
    /** A record synced from the watch: its time counts seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleHrv, baseTime: Long) : this(mTime = baseTime + ble.mTime * 1000L, mAvgValue = ble.mAvgValue)
}
