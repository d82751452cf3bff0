/*
 * Background task that stores a single live heart-rate reading. It wraps the reading in a
 * one-element list so it goes through the same entity mapping and list insert as the batch read,
 * then posts the heart-rate change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleHeartRate
import java.text.SimpleDateFormat
import java.util.Date

class UpdateHeartRateTask(val heartRate: BleHeartRate, val timestamp: Long, val date: Date, val format: SimpleDateFormat) :
    ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        val dao = BleInitializer.heartRateDao
        val allItem = listOf(heartRate).map {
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
