/*
 * Background task that maps a batch of device heart-rate records to HeartRate entities, each with
 * a local time string, inserts the whole list through BleInitializer.heartRateDao and then posts
 * the heart-rate change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleHeartRate
import java.text.SimpleDateFormat
import java.util.Date

class ReadHeartRateTask(
    val heartRates: List<BleHeartRate>, val timestamp: Long, val date: Date, val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        val dao = BleInitializer.heartRateDao
        val allItem = heartRates.map {
            HeartRate(
                it,
                timestamp
            ).also { item ->
                date.time = item.mTime
                item.mLocalTime = format.format(date)
            }
        }

        dao.insert(allItem)
        postEvent("heart_rate_change")

        return null
    }


}
