/*
 * Mutable holder of time, three axes, step, activity mode and a sleep case integer.
 */
package com.valrevia.smable3.entity

data class BleGSensorSHSY(
    var mTime: Int = 0,
    var mX: Int = 0,
    var mY: Int = 0,
    var mZ: Int = 0,
    var mStep: Int = 0,
    var mActivityMode: Int = 0,
    var mSleepParticularCase: Int = 0
)
