/*
 * Runs as a ThreadUtils background task that turns BLE locations into database Location rows,
 * inserts them in one batch through BleInitializer's location DAO, then posts a location_change
 * event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.util.eventPost
import com.valrevia.smable3.entity.BleLocation
import java.text.SimpleDateFormat
import java.util.Date

internal class SaveLocationTask(
    private val locations: List<BleLocation>,
    private val timeOffset: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        // mTime here is the new Location's own; the single Date is overwritten for each item, so
        // date and format must not be shared with another running task.
        val array = locations.map { Location(it, timeOffset).apply { mLocalTime = format.format(date.apply { time = mTime }) } }
        BleInitializer.mLocationDao.insert(array)

        eventPost("location_change")

        return null
    }

    override fun onSuccess(result: Void?) {}
}
