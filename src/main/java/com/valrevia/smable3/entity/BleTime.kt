/*
 * A calendar date and time split into six integers; local() fills one from the phone's clock in
 * the default time zone.
 */
package com.valrevia.smable3.entity

import java.util.Calendar

data class BleTime(
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mSecond: Int = 0
) {
    companion object {
        /** The phone's local wall-clock time now, month counted from 1. */
        @JvmStatic
        fun local(): BleTime {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH gives 2 for March, which is stored as 3; HOUR_OF_DAY keeps the
            // 24-hour clock.
            return BleTime(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)
            )
        }
    }
}
