/*
 * Mutable holder of ring and vibration integers, both zero by default.
 */
package com.valrevia.smable3.entity

data class BleRingVibrationSettings(
    var mRing: Int = 0,
    var mVibration: Int = 0
)
