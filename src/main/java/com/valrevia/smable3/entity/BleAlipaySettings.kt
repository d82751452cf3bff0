package com.valrevia.smable3.entity

data class BleAlipaySettings(
    var mEnabled: Int = 0,
    var mStatus: Int = 0,
    /** The payment MAC address the server gave for this watch, as bytes. */
    var mPayAddress: ByteArray = ByteArray(0)
)
