package com.valrevia.smable3.entity

/** A daily span of time, from start to end (hours and minutes). */
interface BleTimeSpan {
    var mStartHour: Int
    var mStartMinute: Int
    var mEndHour: Int
    var mEndMinute: Int
}
