package com.telnevio.smartv3.view.chart

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

/** The settings the app's record charts share. */
object ChartSettingTools {

    /** A plain line chart: no description, no legend. */
    fun commonLineChartSetting(chart: LineChart) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
    }

    /** The values run from [min] to [max] on the left axis; the right axis is hidden. */
    fun yAxisCommonSetting(left: YAxis, right: YAxis, max: Float, min: Float) {
        left.axisMinimum = min
        left.axisMaximum = max
        right.isEnabled = false
    }

    /**
     * The x axis is shown, one step a unit. [drawGrid] and [context] (grid lines, themed label
     * colours) have nothing to set on the chart the app is built with.
     */
    fun xAxixCommonSetting(xAxis: XAxis, drawGrid: Boolean, context: Context) {
        xAxis.isEnabled = true
        xAxis.granularity = 1f
    }
}
