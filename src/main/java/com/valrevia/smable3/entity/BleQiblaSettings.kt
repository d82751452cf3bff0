package com.valrevia.smable3.entity

data class BleQiblaSettings(
    var mEnabled: Int = 0,
    var mLongitude: Double = 0.0,
    var mLatitude: Double = 0.0
)
