package com.telnevio.smartv3.ui.status.base

import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/**
 * A status chart over a month: [monthData] holds the records of each of its [monthDays] days, keyed by the
 * day's end.
 */
abstract class StatusBaseMonthFragment<T> : StatusChartFragment<T>() {

    override val mTimePeriod: TimePeriod = TimePeriod.MONTH

    var monthDays: Int = 30

    val monthData = LinkedHashMap<Long, MutableList<T>>()

    private var monthStart = 0L

    /** Empties the day buckets of the month from [start]. */
    fun clearCache(start: Long) {
        monthStart = start
        monthData.clear()
        val end = Calendar.getInstance().apply { timeInMillis = start }
        for (day in 1..monthDays) monthData[end.apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis] = mutableListOf()
    }

    override fun selectedIndex(): Int = ((System.currentTimeMillis() - monthStart) / StatusBaseWeekFragment.DAY).toInt()
}
