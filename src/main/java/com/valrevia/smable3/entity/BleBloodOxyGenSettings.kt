package com.valrevia.smable3.entity

data class BleBloodOxyGenSettings(
    var mEnabled: Int = 0,
    var mInterval: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange()
)
