package com.valrevia.smable3.entity

data class BleTemperatureDetecting(
    var mEnabled: Int = 0,
    var mInterval: Int = 0,
    var mBleTimeRange: BleTimeRange = BleTimeRange()
)
