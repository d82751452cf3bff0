package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2

/**
 * One ball-game match: its start (milliseconds), type, overall period, per-period figures and event log.
 */
@Entity
data class MatchRecord(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mStart: Long = 0,
    var mType: Int = 0,
    var mPeriod: MatchPeriod = MatchPeriod(),
    var mPeriodList: List<MatchPeriod>? = null,
    var mLogList: List<MatchLog>? = null,
    var mIsSync: Int = 0
) {
    /** A record synced from the watch: its times count seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleMatchRecord, baseTime: Long) : this(mTime = baseTime + ble.mStart * 1000L, mStart = baseTime + ble.mStart * 1000L, mType = ble.mType)
    /** A record synced from the watch: its times count seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleMatchRecord2, baseTime: Long) : this(mTime = baseTime + ble.mStart * 1000L, mStart = baseTime + ble.mStart * 1000L, mType = ble.mMode)
}
