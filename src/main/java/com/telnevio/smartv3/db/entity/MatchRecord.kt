package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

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
)
