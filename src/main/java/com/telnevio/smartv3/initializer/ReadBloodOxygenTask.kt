/*
 * Background task that turns a batch of device blood-oxygen records into database entities. It
 * stamps each entity with a formatted local time, inserts them all through
 * BleInitializer.bloodOxygenDao and then posts a change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleBloodOxygen
import java.text.SimpleDateFormat
import java.util.Date

class ReadBloodOxygenTask(val bloodOxygens: List<BleBloodOxygen>, val timestamp: Long, val date: Date, val format: SimpleDateFormat) :
    ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        val dao = BleInitializer.bloodOxygenDao
        val allItem = bloodOxygens.map {
            BloodOxygen(
                it,
                timestamp
            ).also { item ->
                date.time = item.mTime
                item.mLocalTime = format.format(date)
            }
        }

        dao.insert(allItem)
        postEvent("blood_oxygen_change")

        return null
    }
}
