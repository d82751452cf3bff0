/*
 * Holds four integer switches, for HR, BO, BP and temperature, plus a state integer.
 */
package com.valrevia.smable3.entity

data class BleRealTimeMeasurement(
    var mHRSwitch: Int = 0,
    var mBOSwitch: Int = 0,
    var mBPSwitch: Int = 0,
    var mTemperatureSwitch: Int = 0,
    var mState: Int = 0
)
