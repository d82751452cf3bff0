package com.valrevia.smable3.entity

/** What the drink water, sedentariness and hand washing reminders share: on/off, days, time range, interval. */
interface BleReminderSettings {
    var mEnabled: Int
    var mRepeat: Int
    var mStartHour: Int
    var mStartMinute: Int
    var mEndHour: Int
    var mEndMinute: Int
    var mInterval: Int
}
