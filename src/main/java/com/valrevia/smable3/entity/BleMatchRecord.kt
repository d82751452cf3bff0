package com.valrevia.smable3.entity

data class BleMatchRecord(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mType: Int = 0,
    var mPeriodTimes: Int = 0,
    var mScore1: Int = 0,
    var mScore2: Int = 0
)
