/*
 * Turns a batch of BLE blood-pressure readings into BloodPressure entities using currentZeroTime,
 * gives each a formatted local time, and inserts the whole batch in one DAO call on a background
 * thread. It then posts "blood_pressure_change".
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleBloodPressure
import java.text.SimpleDateFormat
import java.util.Date

class BloodPressureSaveTask(
    private val bloodPressureList: List<BleBloodPressure>,
    private val currentZeroTime: Long,
    private val calendar: Date,
    private val mDateFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        BleInitializer.bloodPressureDao.insert(bloodPressureList.mapTo(mutableListOf()) { bloodPressure ->
            BloodPressure(bloodPressure, currentZeroTime).also {
                // The one Date is overwritten for each record and formatted right away, so each
                // mLocalTime matches that record's own mTime.
                calendar.time = it.mTime
                it.mLocalTime = mDateFormat.format(calendar)
            }
        })
        // This is reached only after insert returns; an exception from insert skips the event.
        postEvent("blood_pressure_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
