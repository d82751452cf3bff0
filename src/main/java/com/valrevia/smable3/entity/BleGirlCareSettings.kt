/*
 * Holds a switch, mode, reminder hour and minute, two advance values, a latest year, month and
 * day, and duration and period integers.
 */
package com.valrevia.smable3.entity

data class BleGirlCareSettings(
    var mEnabled: Int = 0,
    var mMode: Int = 0,
    var mReminderHour: Int = 0,
    var mReminderMinute: Int = 0,
    var mMenstruationReminderAdvance: Int = 0,
    var mOvulationReminderAdvance: Int = 0,
    var mLatestYear: Int = 0,
    var mLatestMonth: Int = 0,
    var mLatestDay: Int = 0,
    var mMenstruationDuration: Int = 0,
    var mMenstruationPeriod: Int = 0
)
