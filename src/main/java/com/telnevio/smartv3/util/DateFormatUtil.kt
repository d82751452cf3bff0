package com.telnevio.smartv3.util

import android.text.format.DateFormat
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's date and time formats. Records keep their local time as "yyyy-MM-dd HH:mm:ss"; files
 * are named by "yyyyMMdd_HHmmss".
 */
object DateFormatUtil {

    const val LOCAL_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    val fileDateFormat: SimpleDateFormat get() = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    /**
     * Whether the phone is set to show the 24-hour clock.
     */
    @JvmStatic
    fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(Utils.getApp())

    @JvmStatic
    fun `24Hour`(): Boolean = is24HourFormat()

    @JvmStatic
    fun dateFormat(): SimpleDateFormat = SimpleDateFormat(LOCAL_TIME_PATTERN, Locale.US)

    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = dateFormat()

    @JvmStatic
    fun createFormat(): SimpleDateFormat = fileDateFormat

    @JvmStatic
    fun getTimeFormat(): SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
}
