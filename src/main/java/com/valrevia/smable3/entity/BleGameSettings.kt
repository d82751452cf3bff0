package com.valrevia.smable3.entity

data class BleGameSettings(
    var mEnabled: Int = 0,
    var mInterval: Int = 0
)
