/*
 * Converts a BleSchedule's year, month, day, hour and minute into a Date through CalendarHelper.
 */
package com.telnevio.smartv3.ui.device

import config.CalendarHelper as CalendarUtils
import com.valrevia.smable3.entity.BleSchedule
import java.util.Calendar
import java.util.Date

/**
 * The Calendar starts at the current moment, so seconds and milliseconds keep their current
 * values.
 */
fun BleSchedule.toDate(): Date = Calendar.getInstance().apply {
    CalendarUtils.setYear(this, mYear)
    CalendarUtils.setMonth(this, mMonth)
    CalendarUtils.setDay(this, mDay)
    CalendarUtils.setHour(this, mHour)
    CalendarUtils.setMinute(this, mMinute)
}.time
