/*
 * Appends high motion samples to a CSV file in the app's CSV directory. When the file is missing,
 * it is created with a "date,value" header first. Any exception ends the loop and is only printed,
 * so the rest of the batch is not written.
 */
package com.telnevio.smartv3.initializer

import app.io.files.AppFiles
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleGSensorMotion
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class GSensorMotionWriteTask(
    private val motionList: List<BleGSensorMotion>,
    private val calendar: Date,
    private val fileDateFormat: SimpleDateFormat,
    private val timeFormatLog: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        try {
            for (motion in motionList) {
                // Both the file name and the row use the clock time at the moment of writing, not
                // a time from the sample. Samples in one batch therefore get nearly the same
                // timestamp.
                calendar.time = System.currentTimeMillis()
                val file = File(AppStorage.getCsvDir(AppFiles.instance), "gSensorMotions_" + fileDateFormat.format(calendar) + ".csv")
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createOrExistsFile(file)
                    FileIOUtils.writeFileFromString(file, "date,value\n", false)
                }
                // Only values above 42 get a row: 43 is written, 42 and below are skipped.
                val isExercise = motion.mMotion > 42
                if (isExercise) {
                    FileIOUtils.writeFileFromString(file, timeFormatLog.format(calendar) + "," + motion.mMotion.toInt() + "\n", true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
