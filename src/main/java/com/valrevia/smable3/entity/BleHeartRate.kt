/*
 * Mutable holder of a time, a bpm value and an integer type.
 */
package com.valrevia.smable3.entity

data class BleHeartRate(
    var mTime: Int = 0,
    var mBpm: Int = 0,
    var mType: Int = 0
)
