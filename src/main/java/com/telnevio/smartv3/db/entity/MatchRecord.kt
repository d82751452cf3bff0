package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import java.io.Serializable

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
    var mPeriodList: MutableList<MatchPeriod>? = null,
    var mLogList: List<MatchLog>? = null,
    var mIsSync: Int = 0
) : Serializable {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleMatchRecord, baseTime: Long) : this(
        mTime = ble.mStart * 1000L + baseTime, mStart = ble.mStart * 1000L + baseTime, mType = ble.mType,
        mPeriod = wholeMatch(ble), mPeriodList = ble.mPeriodList.mapTo(mutableListOf()) {
            MatchPeriod(it.mDuration, it.mStep, it.mDistance, it.mCalorie, it.mSpeed, it.mAvgBpm, it.mMaxBpm)
        }, mLogList = ble.mLogList.map { MatchLog(it.mTime, it.mType) })

    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleMatchRecord2, baseTime: Long) : this(mTime = ble.mStart * 1000L + baseTime, mStart = ble.mStart * 1000L + baseTime, mType = ble.mMode, mPeriod = MatchPeriod(mDuration = ble.mEnd - ble.mStart, mStep = ble.mSteps, mDistance = ble.mDistance, mCalorie = ble.mCalories))

    companion object {
        /**
         * The whole match of [ble]: its span from start to end, the sums of the periods' steps,
         * distance and calories, the largest max bpm, and the periods' mean average bpm and speed.
         */
        private fun wholeMatch(ble: BleMatchRecord): MatchPeriod {
            val periods = ble.mPeriodList
            val n = periods.size.coerceAtLeast(1)
            return MatchPeriod(
                mDuration = ble.mEnd - ble.mStart, mStep = periods.sumOf { it.mStep },
                mDistance = periods.sumOf { it.mDistance }, mCalorie = periods.sumOf { it.mCalorie },
                mSpeed = periods.sumOf { it.mSpeed } / n, mAvgBpm = periods.sumOf { it.mAvgBpm } / n,
                mMaxBpm = periods.maxOfOrNull { it.mMaxBpm } ?: 0
            )
        }
    }
}
