/*
 * Appends BLE RR-interval samples to CSV files in the rri directory on a background thread, one
 * line per sample holding its raw timestamp, formatted date and two interval values.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleRri
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import app.io.files.AppFiles

internal class SaveRriTask(
    private val rriList: List<BleRri>,
    private val date: Date,
    private val timeOffset: Long,
    private val fileDateFormat: SimpleDateFormat,
    private val dateFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {}

    override fun doInBackground(): Void? {
        // Any exception stops the remaining samples and is only printed; lines already written
        // stay.
        try {
            // mTime is treated as seconds; with a day-based file format a sample at 13:00 goes
            // into the next day's file and one at 11:00 into its own.
            rriList.forEach {
                // the file name date is taken 12 hours ahead of the record time
                val rriFile = File(AppFiles.rriDir(), "rri_${fileDateFormat.format(date.apply { time = it.mTime * 1000L - timeOffset + 12 * 60 * 60 * 1000 })}.csv")
                // The header is written only when the file is new, so appends never repeat it.
                if (!FileUtils.isFileExists(rriFile)) {
                    FileUtils.createOrExistsFile(rriFile)
                    FileIOUtils.writeFileFromString(rriFile, "timestamp,date,rri0,rri1\n", false)
                }
                // The date column uses the same time without the 12-hour shift.
                FileIOUtils.writeFileFromString(rriFile, "${it.mTime},${dateFormat.format(date.apply { time = it.mTime * 1000L - timeOffset })},${it.mRRI},${it.mRRI2}\n", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
