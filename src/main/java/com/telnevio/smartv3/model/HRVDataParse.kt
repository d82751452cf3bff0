/*
 * Turns HRV readings into per-bucket summaries and chart points, for a day-by-day view and for a
 * minute-by-minute view. filterDayData fills the caller's weekData buckets, rebuilds
 * hrvDayDataList from them, and adds one Entry per non-zero daily average. filterMinuteData builds
 * its own minute buckets and returns the overall max, min and mean. Both append to the caller's
 * values list without clearing it. Their x positions count every bucket, so empty buckets leave
 * gaps on the chart.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Hrv

object HRVDataParse {

    fun filterDayData(
        context: Context,
        data: List<Hrv>,
        weekData: LinkedHashMap<Long, ArrayList<Hrv>>,
        hrvDayDataList: MutableList<HRVDayData>,
        values: MutableList<Entry>
    ) {
        //<editor-fold desc="遍历并分类">
        for (hrv in data) {
            // Each reading goes into the first bucket, in map order, whose key is later than its
            // time; a reading at or after every key is dropped.
            for ((key, value) in weekData) {
                if (hrv.mTime < key) {
                    value.add(hrv)
                    break
                }
            }
        }
        //</editor-fold>

        //<editor-fold desc="每天的数据DB-->VIEW">
        hrvDayDataList.clear()
        for ((_, value) in weekData) {
            val day = HRVDayData()
            if (value.size != 0) {
                var total = 0
                for (bean in value) {
                    if (day.min == 0 || day.min > bean.mAvgValue) {
                        day.min = bean.mAvgValue
                    }
                    if (day.max < bean.mAvgValue) {
                        day.max = bean.mAvgValue
                    }
                    total += bean.mAvgValue
                }
                // Integer division: readings of 70 and 71 give a total of 141 and an avg of 70.
                day.avg = total / value.size
                // The boundaries are exclusive: an avg of 59 is low, 60 and 100 are normal, and
                // 101 is high.
                if (day.avg < 60) {
                    day.status = context.getString(R.string.low)
                } else if (day.avg > 100) {
                    day.status = context.getString(R.string.high)
                } else {
                    day.status = context.getString(R.string.normal)
                }
            }
            hrvDayDataList.add(day)
        }
        //</editor-fold>

        //<editor-fold desc="每天的数据VIEW-->UI">
        var i = 0f
        for (bean in hrvDayDataList) {
            if (bean.avg != 0) {
                values.add(Entry(i, bean.avg.toFloat()))
            }
            i++
        }
        // </editor-fold>
    }

    fun filterMinuteData(range: LongArray, hrvs: List<Hrv>, values: MutableList<Entry>): HRVDayData {
        val hrvMinuteDataMap: MutableMap<Long, HRVMinuteData> = LinkedHashMap()
        // one bucket per minute across the range
        for (key in range[0]..range[1] step 60 * 1000L) {
            hrvMinuteDataMap[key] = HRVMinuteData(0, 0)
        }
        for (bean in hrvs) {
            for ((key, value) in hrvMinuteDataMap) {
                // Unlike the day view, a reading exactly on a key's time lands in that bucket.
                if (bean.mTime <= key) {
                    value.total += bean.mAvgValue
                    value.num += 1
                    break
                }
            }
        }
        var max = 0
        var min = 0
        var total = 0
        var i = 0f
        for ((_, value) in hrvMinuteDataMap) {
            // Minutes with no readings are skipped, but i still advances below.
            if (value.num != 0 && value.total != 0) {
                val avg = value.total / value.num
                values.add(Entry(i, avg.toFloat()))
                if (max < avg) {
                    max = avg
                }
                // A min of 0 means unset, so the first average seeds it.
                if (min == 0) {
                    min = avg
                }
                if (avg in 1 until min) {
                    min = avg
                }
                total += avg
            }
            i++
        }
        // This is the mean of the per-minute averages, not of the raw readings; values should be
        // empty on entry so that its size equals the number of filled minutes.
        return HRVDayData(max, min, if (values.size == 0) 0 else total / values.size)
    }

}
