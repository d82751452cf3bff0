package com.valrevia.smable3.entity

data class BleAlipaySettings(
    var mEnabled: Int = 0,
    var mStatus: Int = 0
)
