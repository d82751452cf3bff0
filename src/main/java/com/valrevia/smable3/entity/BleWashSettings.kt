package com.valrevia.smable3.entity

data class BleWashSettings(
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0,
    var mInterval: Int = 0
)
