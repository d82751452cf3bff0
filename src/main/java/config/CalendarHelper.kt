package config

import java.util.Calendar

/**
 * Reads and writes a Calendar's date and time fields with the month counted from 1, as the watch
 * counts it.
 */
object CalendarHelper {
    @JvmStatic
    fun year(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    @JvmStatic
    fun month(calendar: Calendar): Int = calendar.get(Calendar.MONTH) + 1

    @JvmStatic
    fun dayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun setYear(calendar: Calendar, year: Int) = calendar.set(Calendar.YEAR, year)

    @JvmStatic
    fun setMonth(calendar: Calendar, month: Int) = calendar.set(Calendar.MONTH, month - 1)

    @JvmStatic
    fun setDay(calendar: Calendar, day: Int) = calendar.set(Calendar.DAY_OF_MONTH, day)

    @JvmStatic
    fun setHour(calendar: Calendar, hour: Int) = calendar.set(Calendar.HOUR_OF_DAY, hour)

    @JvmStatic
    fun setMinute(calendar: Calendar, minute: Int) = calendar.set(Calendar.MINUTE, minute)
}
