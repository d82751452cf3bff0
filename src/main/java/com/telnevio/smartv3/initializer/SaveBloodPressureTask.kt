/*
 * Turns one BLE blood pressure reading into a BloodPressure entity offset by baseTime. It sets the
 * entity's local time string, inserts the entity through the shared DAO, and then posts a
 * blood_pressure_change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.entity.BleBloodPressure
import java.text.SimpleDateFormat
import java.util.Date

class SaveBloodPressureTask(
    private val pressure: BleBloodPressure,
    private val baseTime: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val bloodPressures = listOf(pressure).map { bleData ->
            BloodPressure(bleData, baseTime).apply {
                // The caller's Date is reused rather than allocated, so its time is overwritten
                // with this entity's mTime before formatting.
                date.time = this.mTime
                mLocalTime = format.format(date)
            }
        }
        BleInitializer.mBloodPressureDao.insert(bloodPressures)
        EventBusUtils.postEvent("blood_pressure_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
