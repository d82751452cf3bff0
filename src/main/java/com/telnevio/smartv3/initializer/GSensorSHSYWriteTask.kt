/*
 * Writes accelerometer samples as CSV rows into one file per session, named from a start time and
 * the connected device address. The start time is kept in BleInitializer.gSensorSHSYStartTime, so
 * all tasks share it. Once it is set, later batches append to the same file until something resets
 * it to 0. Each sample's time is the caller's calendar base plus the sample's mTime offset.
 */
package com.telnevio.smartv3.initializer

import app.io.files.AppFiles
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.ble.ProductManager
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleGSensorSHSY
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GSensorSHSYWriteTask(
    private var gSensorSHSYList: List<BleGSensorSHSY>,
    private var calendar: Calendar,
    private var fileDateFormat: SimpleDateFormat,
    private var timeFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        try {
            for ((index, shsy) in gSensorSHSYList.withIndex()) {
                val time = calendar.timeInMillis + shsy.mTime
                // The first sample fixes the start time used in the file name, if none is set yet
                if (index == 0 && BleInitializer.gSensorSHSYStartTime == 0L) {
                    BleInitializer.gSensorSHSYStartTime = time
                }

                // The file is looked up again for every sample. The header below is written only
                // when the file is missing, so appending to an existing file never repeats it.
                val file = File(AppStorage.getCsvDir(AppFiles.instance), "gSensorSHSYs_" + fileDateFormat.format(
                    BleInitializer.gSensorSHSYStartTime) + "_" + BleCache.mBleAddress + ".csv")
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "Timestamp,X,Y,Z,label,sleepParticularCase,steps\n", false)
                }

                val timestamp: String = timeFormat.format(Date(time))
                // Each axis is divided by 1024 and printed signed with eight decimals in
                // Locale.US, so the decimal point stays a dot. For example, mX = 512 gives
                // +0.50000000 and mX = -1024 gives -1.00000000.
                val x = String.format(Locale.US, "%+.8f", shsy.mX / 1024.0f)
                val y = String.format(Locale.US, "%+.8f", shsy.mY / 1024.0f)
                val z = String.format(Locale.US, "%+.8f", shsy.mZ / 1024.0f)
                val label = ProductManager.getActivityModeLabel(shsy.mActivityMode)
                // These two columns use the default locale, unlike the axis columns.
                val sleepParticularCase = String.format("%d", shsy.mSleepParticularCase)
                val steps = String.format("%d", shsy.mStep)
                val value = timestamp + "," + x + "," + y + "," + z + "," + label + "," + sleepParticularCase + "," + steps + "\n"
                FileIOUtils.writeFileFromString(file, value, true)
            }
        } catch (e: Exception) {
            // A failure drops the rest of the batch; rows already appended stay in the file.
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
