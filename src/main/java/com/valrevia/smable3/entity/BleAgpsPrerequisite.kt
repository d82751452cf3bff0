package com.valrevia.smable3.entity

data class BleAgpsPrerequisite(
    var mLongitude: Double = 0.0,
    var mLatitude: Double = 0.0,
    var mAltitude: Double = 0.0
)
