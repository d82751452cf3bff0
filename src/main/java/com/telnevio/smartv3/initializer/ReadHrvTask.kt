/*
 * Background task that maps device HRV records to Hrv entities with formatted local times, inserts
 * them in one call through BleInitializer.hrvDao and then posts an hrv change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleHrv
import java.text.SimpleDateFormat
import java.util.Date

class ReadHrvTask(val hrvs: List<BleHrv>, val timestamp: Long, val date: Date, val format: SimpleDateFormat) :
    ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        val dao = BleInitializer.hrvDao
        val allItem = hrvs.map {
            Hrv(
                it,
                timestamp
            ).also { item ->
                date.time = item.mTime
                item.mLocalTime = format.format(date)
            }
        }

        // An empty input list still reaches insert and still posts the event.
        dao.insert(allItem)
        postEvent("hrv_change")

        return null
    }
}
