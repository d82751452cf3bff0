/*
 * Stores a batch of BLE sleep records as Sleep entities, tagged with algorithmType, and then posts
 * a sleep_change event. Every record is logged first. In sleep-log or raw-data mode, the raw batch
 * is also appended as JSON to a dated file. The batch is then split by
 * BleSleep.getSleepAllDaySegments and each segment is inserted separately. In the other modes, the
 * whole batch is inserted in one call.
 */
package com.telnevio.smartv3.initializer

import app.io.files.AppFiles
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.entity.BleSleep
import Logging.Logger
import java.text.SimpleDateFormat
import java.util.Date

class SaveSleepTask(
    private val sleeps: List<BleSleep>,
    private val baseTime: Long,
    private val date: Date,
    private val format: SimpleDateFormat,
    private val algorithmType: Int
) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        sleeps.forEach {
            Logger.log("onReadSleep -> $it")
        }

        if (ProductManager.isSleepLogMode() || ProductManager.isRawDataMode()) {
            try {
                val fileName = DateFormatUtil.fileDateFormat.format(Date()) + ".json"
                Logger.log(fileName)
                val json = Gson().toJson(sleeps)
                AppStorage.buildSleepFile(AppFiles.instance, fileName).appendText(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val allDaySleeps = BleSleep.getSleepAllDaySegments(sleeps)
            allDaySleeps.forEach { allDaySleep ->
                if (allDaySleep.size > 1) {
                    // The bounds are baseTime plus the first and last mTime times 1000, formatted
                    // with the same pattern as mLocalTime. Stored sleeps in that range are deleted
                    // before the segment is inserted. A one-record segment skips the delete.
                    val mStart = format.format(Date(baseTime + allDaySleep.first().mTime * 1000L))
                    val mEnd = format.format(Date(baseTime + allDaySleep.last().mTime * 1000L))
                    BleInitializer.mSleepDao.deleteSleeps(mStart, mEnd)
                }
                allDaySleep.map {
                    Sleep(it, baseTime).apply {
                        date.time = this.mTime
                        mLocalTime = format.format(date)
                        mAlgorithmType = algorithmType
                    }
                }.apply { BleInitializer.mSleepDao.insert(this) }
            }
        } else {
            sleeps.map {
                Sleep(it, baseTime).apply {
                    date.time = this.mTime
                    mLocalTime = format.format(date)
                    mAlgorithmType = algorithmType
                }
            }.apply { BleInitializer.mSleepDao.insert(this) }
        }

        EventBusUtils.postEvent("sleep_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
