/*
 * Shows a week of calorie figures as a bar chart with a total and an average, and switches to the
 * monthly view through otherPeriod. onTimePeriodChange loads the period's activity records, drops
 * each into a weekData bucket and collapses every bucket into one Activity. filterData plots a
 * list of records and fills the sum and average fields.
 */
package com.telnevio.smartv3.ui.status.fragment

import chart.ChartColors
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

class CaloriesWeekFragment: StatusBaseWeekFragment<Activity>() {
    private val mActivityDao = MyDb.mDatabase.activityDao()

    override fun setDataLabel(): String = "Calories week Data"

    override fun setColor(value: ChartColors) {
        value.setColors(ContextCompat.getColor(mActivity, R.color.calories_show_1), ContextCompat.getColor(mActivity, R.color.calories_show_2))
    }

    override fun otherPeriod() = CaloriesMonthFragment()

    override fun updateItemData(e: Entry) {
        // The entry's y value is cut to a whole number, so 98.6 shows as 98.
        nowValue.text = e.y.toInt().toString()
    }

    override fun onDataChange(data: List<Activity>) {
        filterData(data)
    }

    override fun initView() {
        super.initView()
        image.setImageResource(R.drawable.icon_calories_info)
        valueUnit.setText(R.string.kcal)
        oneTV.setText(R.string.total_calories)
        oneUnit.setText(R.string.kcal)
        twoTV.setText(R.string.average_calories)
        twoUnit.setText(R.string.kcal)
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        var sum = 0
        var index = 0
        data.forEach {
            // Bars sit at x = 0, 1, 2 in list order, and index ends as the number of records.
            values.add(BarEntry(index.toFloat(),it.mCalorie.toFloat()))
            sum += it.mCalorie
            index++
        }
        oneValue.text = sum.toString()
        // The average is integer division, so a sum of 1000 over 7 bars shows 142.
        twoValue.text = (sum/index).toString()
        updateChartData(values)
    }



    override fun onTimePeriodChange(
        calendar: Calendar,
        offset: Int,
        timePeriod: TimePeriod
    ): List<Activity> {
        val infoTime = DateFormatUtil.getTimeRange(calendar, timePeriod, offset)
        // The rise summing below relies on records arriving here in this order.
        val data = mActivityDao.getListASC(infoTime[0], infoTime[1])

        weekDay = DateFormatUtil.getWeekDay(infoTime[0])

        clearCache(infoTime[0])

        // Each record goes into the first bucket whose key lies after its time
        data.forEach {
            weekData.entries.firstOrNull { t -> it.mTime < t.key }?.value?.add(it)
        }
        val dataList = arrayListOf<Activity>()
        weekData.values.forEach {
            if(it.isEmpty()){
                // An empty bucket still contributes a default Activity, so the list keeps one
                // entry per bucket.
                dataList.add(Activity())
            }else{
                // Sum the rises between consecutive cumulative readings; a drop starts over
                var oldCount = 0
                var index = 0
                it.forEach { activity ->
                    val nowCount: Int = activity.mCalorie/10000
                    // Example: readings 20000, 20000, 50000 give 2, 2, 5. The first adds 2, the
                    // repeat adds 0 and the last adds 3, so the bucket yields 5.
                    if(oldCount<=nowCount){
                        index += nowCount-oldCount
                    }
                    oldCount = nowCount
                }
                dataList.add(Activity(mCalorie = index))
            }
        }
        return dataList
    }




}
