package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * An alarm's time in a list row: "HH:mm". The date is kept for one-shot alarms, whose row shows it
 * after the time.
 */
class TimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        text = String.format("%02d:%02d", hour, minute)
    }

    fun setDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        text = String.format("%02d:%02d  %04d-%02d-%02d", hour, minute, year, month, day)
    }
}
