/*
 * Maps BLE temperature readings to Temperature entities using currentZeroTime and fills mLocalTime
 * by formatting each entity's mTime. It inserts the batch with one DAO call in the background,
 * then posts "temperature_change".
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleTemperature
import java.text.SimpleDateFormat
import java.util.Date

class TemperatureSaveTask(
    private val temperatures: List<BleTemperature>,
    private val currentZeroTime: Long,
    private val calendar: Date,
    private val mDateFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        BleInitializer.temperatureDao.insert(temperatures.mapTo(mutableListOf()) { temperature ->
            Temperature(temperature, currentZeroTime).also {
                calendar.time = it.mTime
                it.mLocalTime = mDateFormat.format(calendar)
            }
        })
        postEvent("temperature_change")
        return null
    }

    /**
     * Nothing runs on completion, because the change event was already posted from the background
     * step.
     */
    override fun onSuccess(result: Void?) {
    }
}
