package com.valrevia.smable3.entity

data class BleRecordPacket(
    var mType: Int = 0,
    var mIndex: Int = 0,
    var mData: ByteArray = ByteArray(0)
)
