package com.valrevia.smable3.entity

data class BleMedicationAlarm(
    var mId: Int = 0,
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mName: String = "",
    var mLabel: String = ""
)
