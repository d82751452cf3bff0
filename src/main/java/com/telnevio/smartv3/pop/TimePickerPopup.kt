/*
 * Hour and minute popup. The picker's listener caches each change in hour and minute, and the
 * confirm button passes that cached pair to confirmListener, dismissing unless it returns false.
 * The 24-hour mode is fixed at construction and defaults to DateFormatUtil's setting.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.view.picker.TimePicker

class TimePickerPopup(activity: Activity, use24Hour: Boolean = DateFormatUtil.is24HourFormat()) : AnimatedPopup(activity) {
    var titleRes: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }
    private val titleView: TextView
    private val picker: TimePicker
    private var hour : Int = 0
    /**
     * Both start at 0, so confirming before setTime or any picker change reports 0 and 0.
     */
    private var minute: Int = 0

    // Returning false keeps the popup open.
    var confirmListener: ((Int, Int) -> Boolean)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_time_picker, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        picker = contentFrame.findViewById(R.id.time_picker)
        picker.set24Hourly(use24Hour)
        picker.setVisibleCount(3)
        picker.setMListener { h, m ->
            hour = h
            minute = m
        }
        contentFrame.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener {
            if (confirmListener?.invoke(hour, minute) == false) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    fun setTime(hour: Int, minute: Int) {
        // Cache the time as well as moving the picker, so confirm reflects it even without a
        // picker callback.
        this.hour = hour
        this.minute = minute
        picker.setTime(hour, minute)
    }
}
