package com.telnevio.smartv3.util

import android.text.format.DateFormat
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's date and time formats. Records keep their local time as "yyyy-MM-dd HH:mm:ss"; files
 * are named by "yyyyMMdd_HHmmss".
 */
object DateFormatUtil {

    const val LOCAL_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    val fileDateFormat: SimpleDateFormat get() = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    /**
     * Whether the phone is set to show the 24-hour clock.
     */
    @JvmStatic
    fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(Utils.getApp())

    @JvmStatic
    fun `24Hour`(): Boolean = is24HourFormat()

    @JvmStatic
    fun dateFormat(): SimpleDateFormat = SimpleDateFormat(LOCAL_TIME_PATTERN, Locale.US)

    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = dateFormat()

    @JvmStatic
    fun createFormat(): SimpleDateFormat = fileDateFormat

    @JvmStatic
    fun getTimeFormat(): SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /**
     * The [start, end] milliseconds of the day, week or month that [calendar] lies in, after moving
     * [calendar] by [offset] such periods (so the calendar stays on the period shown).
     */
    @JvmStatic
    fun getTimeRange(calendar: Calendar, timePeriod: TimePeriod, offset: Int): LongArray {
        val field = when (timePeriod) {
            TimePeriod.DAY -> Calendar.DAY_OF_MONTH
            TimePeriod.WEEK -> Calendar.WEEK_OF_YEAR
            TimePeriod.MONTH -> Calendar.MONTH
        }
        calendar.add(field, offset)
        val start = calendar.clone() as Calendar
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        when (timePeriod) {
            TimePeriod.DAY -> {}
            TimePeriod.WEEK -> start.set(Calendar.DAY_OF_WEEK, start.firstDayOfWeek)
            TimePeriod.MONTH -> start.set(Calendar.DAY_OF_MONTH, 1)
        }
        val end = start.clone() as Calendar
        end.add(field, 1)
        return longArrayOf(start.timeInMillis, end.timeInMillis - 1)
    }

    @JvmStatic
    fun timeRange(calendar: Calendar = Calendar.getInstance(), timePeriod: TimePeriod, offset: Int = 0): LongArray =
        getTimeRange(calendar, timePeriod, offset)

    /** The labels (month/day) of the seven days from [start]. */
    @JvmStatic
    fun getWeekDay(start: Long): List<String> {
        val format = SimpleDateFormat("MM/dd", Locale.US)
        val day = Calendar.getInstance().apply { timeInMillis = start }
        return (0 until 7).map { format.format(Date(day.timeInMillis)).also { day.add(Calendar.DAY_OF_MONTH, 1) } }
    }

    /** How many days the month of [start] has. */
    @JvmStatic
    fun getMonthDays(start: Long): Int =
        Calendar.getInstance().apply { timeInMillis = start }.getActualMaximum(Calendar.DAY_OF_MONTH)
}
