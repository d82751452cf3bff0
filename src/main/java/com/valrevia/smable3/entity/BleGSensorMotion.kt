/*
 * Mutable holder of an integer time and motion value, both zero by default.
 */
package com.valrevia.smable3.entity

data class BleGSensorMotion(
    var mTime: Int = 0,
    var mMotion: Int = 0
)
