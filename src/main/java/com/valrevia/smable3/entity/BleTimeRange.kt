package com.valrevia.smable3.entity

data class BleTimeRange(
    var mEnabled: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0
)
