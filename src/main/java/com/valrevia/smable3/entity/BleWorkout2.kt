/*
 * Holds ten integers: start, end, duration, mode, step, distance, calorie, and average, maximum
 * and minimum bpm.
 */
package com.valrevia.smable3.entity

data class BleWorkout2(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mDuration: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0,
    var mMinBpm: Int = 0
)
