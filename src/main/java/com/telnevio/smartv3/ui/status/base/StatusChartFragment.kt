package com.telnevio.smartv3.ui.status.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import chart.ChartColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.TimePeriod

/**
 * The chart screen of a status card: one bar a bucket (a day), the selected bar's value on top, and two
 * summary values (one/two) under the chart. The subclass fills [values] in [filterData] and hands them to
 * [updateChartData].
 */
abstract class StatusChartFragment<T> : BaseDetailsFragment<T>() {

    lateinit var image: ImageView
    lateinit var nowValue: TextView
    lateinit var valueUnit: TextView
    lateinit var oneTV: TextView
    lateinit var oneUnit: TextView
    lateinit var oneValue: TextView
    lateinit var twoTV: TextView
    lateinit var twoUnit: TextView
    lateinit var twoValue: TextView
    lateinit var chart: BarChart

    val values = ArrayList<BarEntry>()

    abstract fun setDataLabel(): String

    abstract fun setColor(value: ChartColors)

    /** Shows the value of the selected bar [e]. */
    abstract fun updateItemData(e: Entry)

    /** The chart of the same records over the other period (week or month), which the period row switches to. */
    abstract fun otherPeriod(): StatusChartFragment<T>

    override fun layoutId(): Int = R.layout.fragment_status_chart

    override fun initView() {
        image = mView.findViewById(R.id.ivImage)
        nowValue = mView.findViewById(R.id.tvNowValue)
        valueUnit = mView.findViewById(R.id.tvValueUnit)
        oneTV = mView.findViewById(R.id.tvOneTitle)
        oneUnit = mView.findViewById(R.id.tvOneUnit)
        oneValue = mView.findViewById(R.id.tvOneValue)
        twoTV = mView.findViewById(R.id.tvTwoTitle)
        twoUnit = mView.findViewById(R.id.tvTwoUnit)
        twoValue = mView.findViewById(R.id.tvTwoValue)
        chart = mView.findViewById(R.id.barChart)
        // The shown period's label is off; the other one opens its chart in this one's place (Back returns).
        val week = mTimePeriod == TimePeriod.WEEK
        mView.findViewById<View>(if (week) R.id.tvWeek else R.id.tvMonth).isEnabled = false
        mView.findViewById<View>(if (week) R.id.tvMonth else R.id.tvWeek).setOnClickListener {
            parentFragmentManager.beginTransaction().replace(id, otherPeriod()).addToBackStack(null).commit()
        }
    }

    open fun filterData(data: List<T>) {
        values.clear()
    }

    /** Draws [entries] and selects the bar of [selectedIndex] (the last one when out of range). */
    fun updateChartData(entries: List<BarEntry>) {
        val colors = ChartColors().also { setColor(it) }
        val set = BarDataSet(ArrayList(entries), setDataLabel())
        if (colors.colors.isNotEmpty()) set.setColors(*colors.colors)
        chart.data = BarData(set)
        entries.getOrNull(selectedIndex())?.let { updateItemData(it) } ?: entries.lastOrNull()?.let { updateItemData(it) }
    }

    /** The bar selected at first: today's, within the period shown. */
    abstract fun selectedIndex(): Int
}
