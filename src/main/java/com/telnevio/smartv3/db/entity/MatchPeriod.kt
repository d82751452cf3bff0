package com.telnevio.smartv3.db.entity

import java.io.Serializable

/**
 * The figures of one period of a match (or of the whole match): mDuration in seconds, mDistance
 * in tens of metres, mCalorie in kilocalories, bpm values in beats per minute.
 */
data class MatchPeriod(
    var mDuration: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mSpeed: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0
) : Serializable
