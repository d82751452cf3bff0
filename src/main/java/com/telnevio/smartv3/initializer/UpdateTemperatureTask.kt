/*
 * Background task that stores one temperature reading from the device. The reading is wrapped in a
 * one-element list, mapped to a Temperature entity with its local time formatted from mTime and
 * inserted through BleInitializer.temperatureDao, then a temperature change event is posted.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleTemperature
import java.text.SimpleDateFormat
import java.util.Date

class UpdateTemperatureTask(val temperature: BleTemperature, val timestamp: Long, val date: Date, val format: SimpleDateFormat) :
    ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        val dao = BleInitializer.temperatureDao
        val allItem = listOf(temperature).map {
            Temperature(
                it,
                timestamp
            ).also { item ->
                date.time = item.mTime
                item.mLocalTime = format.format(date)
            }
        }

        dao.insert(allItem)
        // The event is posted after insert returns, from the background thread.
        postEvent("temperature_change")

        return null
    }
}
