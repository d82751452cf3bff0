package com.valrevia.smable3.entity

/** What the drink water, sedentariness and hand washing reminders share: on/off, days, time range, interval. */
interface BleReminderSettings : BleTimeSpan {
    var mEnabled: Int
    var mRepeat: Int
    var mInterval: Int
}
