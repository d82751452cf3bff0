/*
 * Mutable holder of a time with systolic and diastolic integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleBloodPressure(
    var mTime: Int = 0,
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0
)
