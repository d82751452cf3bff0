package com.valrevia.smable3.entity

data class BleAppInfo(
    var mPackage: String = "",
    var mName: String = "",
    var mIsGame: Int = 0,
    /** 1 while the app is on the watch. */
    var mInstalled: Int = 0
)
