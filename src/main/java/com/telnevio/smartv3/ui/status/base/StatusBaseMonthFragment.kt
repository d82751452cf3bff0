package com.telnevio.smartv3.ui.status.base

import com.telnevio.smartv3.util.TimePeriod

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
        for (day in 1..monthDays) monthData[start + day * StatusBaseWeekFragment.DAY] = mutableListOf()
    }

    override fun selectedIndex(): Int = ((System.currentTimeMillis() - monthStart) / StatusBaseWeekFragment.DAY).toInt()
}
