package com.telnevio.smartv3.ui.status.base

import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/**
 * A status chart over a week: [weekData] holds the records of each day, keyed by the day's end.
 */
abstract class StatusBaseWeekFragment<T> : StatusChartFragment<T>() {

    override val mTimePeriod: TimePeriod = TimePeriod.WEEK

    /** The labels of the week's days. */
    var weekDay: List<String> = emptyList()

    val weekData = LinkedHashMap<Long, MutableList<T>>()

    private var weekStart = 0L

    /** Empties the seven day buckets of the week from [start]. */
    fun clearCache(start: Long) {
        weekStart = start
        weekData.clear()
        val end = Calendar.getInstance().apply { timeInMillis = start }
        for (day in 1..7) weekData[end.apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis] = mutableListOf()
    }

    override fun selectedIndex(): Int = ((System.currentTimeMillis() - weekStart) / DAY).toInt()

    companion object {
        const val DAY = 86_400_000L
    }
}
