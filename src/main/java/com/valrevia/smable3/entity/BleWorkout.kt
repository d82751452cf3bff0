/*
 * Holds fourteen integers of one workout: start, end, duration, altitude, air pressure, spm, mode,
 * steps, distance, calorie, speed, pace and average and maximum bpm.
 */
package com.valrevia.smable3.entity

data class BleWorkout(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mDuration: Int = 0,
    var mAltitude: Int = 0,
    var mAirPressure: Int = 0,
    var mSpm: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mSpeed: Int = 0,
    var mPace: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0
)
