/*
 * Mutable pair of systolic and diastolic integers, with no time, both zero by default.
 */
package com.valrevia.smable3.entity

data class BleBloodPressureCalibration(
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0
)
