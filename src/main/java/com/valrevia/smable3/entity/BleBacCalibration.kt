package com.valrevia.smable3.entity

data class BleBacCalibration(
    var mType: Int = 0,
    var mValue: Int = 0
)
