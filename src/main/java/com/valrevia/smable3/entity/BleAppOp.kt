package com.valrevia.smable3.entity

data class BleAppOp(
    var mType: Int = 0,
    var mOp: Int = 0
)
