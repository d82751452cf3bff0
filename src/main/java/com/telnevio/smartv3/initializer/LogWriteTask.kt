/*
 * Appends a log message to a text file named for the current day, but only once the privacy_agree
 * flag in the default preferences is true. The message is cut into chunks, and each chunk is
 * written as its own line with the same timestamp and level.
 */
package com.telnevio.smartv3.initializer

import app.io.files.AppFiles
import com.brinomex.baseble.util.LogLevel
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.util.SpStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class LogWriteTask(private val msg: String, private val level: LogLevel) :
    ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val prefs = SpStore.getDefaultPrefs()
        val hasAgree = prefs.getBoolean("privacy_agree", false)
        if (!hasAgree) {
            return null
        }
        val dateText = Date()
        val fileName =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(dateText)
        val fileNameText = "$fileName.txt"
        val text = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(dateText)
        // The message is written in lines of at most 140 characters
        val count = ceil(msg.length / 140.0).toInt()
        for (i in 0..<count) {
            val text2: String = if (i == count - 1) {
                msg.substring(i * 140, msg.length)
            } else {
                msg.substring(i * 140, (i + 1) * 140)
            }
            AppStorage.buildLogFile(AppFiles.instance, fileNameText)
                .appendText("$text $level $text2\n")
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
