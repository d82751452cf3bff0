package com.valrevia.smable3.entity

/** What an alarm and a medication alarm share: whether and when they ring. */
interface BleAlarmTime {
    var mEnabled: Int
    var mRepeat: Int
    var mYear: Int
    var mMonth: Int
    var mDay: Int
    var mHour: Int
    var mMinute: Int
}
