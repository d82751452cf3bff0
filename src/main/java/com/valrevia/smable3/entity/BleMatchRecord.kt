package com.valrevia.smable3.entity

/**
 * A match as the watch records it: its start and end (watch seconds), type, number of periods,
 * scores, the figures of each period and its event log.
 */
data class BleMatchRecord(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mType: Int = 0,
    var mPeriodTimes: Int = 0,
    var mScore1: Int = 0,
    var mScore2: Int = 0,
    var mPeriodList: List<BleMatchPeriod> = listOf(),
    var mLogList: List<BleMatchLog> = listOf()
)

/** One period of a match: mDuration in seconds, mDistance in tens of metres, bpm in beats per minute. */
data class BleMatchPeriod(
    var mDuration: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mSpeed: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0
)

/** One event of a match: mTime in seconds from the start, mType the kind of event (3 pause, 0 resume). */
data class BleMatchLog(
    var mTime: Int = 0,
    var mType: Int = 0
)
