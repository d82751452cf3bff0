package com.telnevio.smartv3.db.entity

import androidx.room.Entity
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
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleMatchRecord, baseTime: Long) : this(mTime = ble.mStart * 1000L + baseTime, mStart = ble.mStart * 1000L + baseTime, mType = ble.mType, mPeriod = MatchPeriod(mDuration = ble.mEnd - ble.mStart))

    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleMatchRecord2, baseTime: Long) : this(mTime = ble.mStart * 1000L + baseTime, mStart = ble.mStart * 1000L + baseTime, mType = ble.mMode, mPeriod = MatchPeriod(mDuration = ble.mEnd - ble.mStart, mStep = ble.mSteps, mDistance = ble.mDistance, mCalorie = ble.mCalories))
}
