/*
 * Maps BLE pressure readings to Pressure entities and sets each mLocalTime from its mTime, using
 * the shared Date and date format. The list is inserted in one call on a worker thread, and then
 * "pressure_change" is posted.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Pressure
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BlePressure
import java.text.SimpleDateFormat
import java.util.Date

class PressureSaveTask(
    private val mPressureList: List<BlePressure>,
    private val currentZeroTime: Long,
    private val calendar: Date,
    private val mDateFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        BleInitializer.pressureDao.insert(mPressureList.mapTo(mutableListOf()) { pressure ->
            Pressure(pressure, currentZeroTime).also {
                calendar.setTime(it.mTime)
                it.mLocalTime = mDateFormat.format(calendar)
            }
        })
        // This is sent only after insert returns; an exception from insert skips it.
        postEvent("pressure_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
