/*
 * Appends raw and processed PPG samples as CSV rows to a per-session file. The file is named from
 * BleInitializer.ppgSHSYStartTime and the device address. That start time is global, so later
 * batches share one file until it goes back to 0. Each row's timestamp is the caller's calendar
 * base plus the sample's mTime offset.
 */
package com.telnevio.smartv3.initializer

import app.io.files.AppFiles
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BlePpgSHSY
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PpgWriteTask(
    private val list: List<BlePpgSHSY>,
    private val calendar: Calendar,
    private val fileDateFormat: SimpleDateFormat,
    private val timeFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        try {
            for ((index, shsy) in list.withIndex()) {
                val time = calendar.timeInMillis + shsy.mTime
                // The first sample fixes the start time used in the file name, if none is set yet
                if (index == 0 && BleInitializer.ppgSHSYStartTime == 0L) {
                    BleInitializer.ppgSHSYStartTime = time
                }
                // The file is resolved for every sample. The "Timestamp,PPGRaw,PPG" header is
                // written only when the file does not exist, so an existing file is only appended
                // to.
                val file = File(AppStorage.getCsvDir(AppFiles.instance),
                    "ppgSHSYs_" + fileDateFormat.format(BleInitializer.ppgSHSYStartTime) + "_" + BleCache.mBleAddress + ".csv")
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "Timestamp,PPGRaw,PPG\n", false)
                }
                // Both PPG values are written as plain integers with String.format, which uses the
                // default locale.
                FileIOUtils.writeFileFromString(file, timeFormat.format(Date(time))
                            + "," + java.lang.String.format("%d", shsy.mPGGRaw)
                            + "," + java.lang.String.format("%d", shsy.mPGG) + "\n", true)
            }
        } catch (e: Exception) {
            // A failure drops the samples that remain; nothing is retried.
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
