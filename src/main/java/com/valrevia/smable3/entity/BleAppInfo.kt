package com.valrevia.smable3.entity

data class BleAppInfo(
    var mPackage: String = "",
    var mName: String = "",
    var mIsGame: Int = 0
)
