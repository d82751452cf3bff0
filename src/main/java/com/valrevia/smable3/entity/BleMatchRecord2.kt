/*
 * Holds start, end, mode, steps, calories and distance integers, plus the local time as a string.
 */
package com.valrevia.smable3.entity

data class BleMatchRecord2(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mMode: Int = 0,
    var mSteps: Int = 0,
    var mCalories: Int = 0,
    var mDistance: Int = 0,
    var mLocalTime: String = ""
)
