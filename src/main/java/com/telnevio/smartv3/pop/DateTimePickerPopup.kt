/*
 * Shows a popup with a date-and-time wheel picker and passes the chosen values to a caller
 * callback on confirm. It picks one of two layouts from the project's date format. The picker's
 * change listener writes five private fields, and setDateTime fills both those fields and the
 * wheels. The confirm button hands the fields to onConfirmListener. The popup closes on cancel, on
 * confirm when no listener is set, or when the listener returns true.
 */
package com.telnevio.smartv3.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.view.picker.DateTimePicker

/**
 * 日期、时间选取框
 */

@SuppressLint("InflateParams")
class DateTimePickerPopup constructor(activity: Activity, is24Hourly: Boolean = DateFormatUtil.is24HourFormat()) : AnimatedPopup(
        activity
) {

    private val titleView: TextView
    private val picker: DateTimePicker

    /**
     * Assigning a string resource id shows it in the title view; the initial 0 is only stored and
     * never pushed to the view.
     */
    @StringRes
    var title: Int = 0
        set(@StringRes title) {
            field = title
            this.titleView.setText(field)
        }

    /**
     * These fields hold the last known selection and are exactly what confirm reports. They stay 0
     * until setDateTime or the picker listener fills them.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0

    // 点击确定按钮回调
    var onConfirmListener: ((Int, Int, Int, Int, Int) -> Boolean)? = null

    init {

        // Day-month-year ordering gets its own layout, and every other format uses the default
        // one. Both layouts must contain tv_title, date_time_picker, action1 and action2, or the
        // casts and lookups below fail during construction.
        if (ProjectManager.dateFormat == DateTimeFormat.ddMMyyyy) {
            LayoutInflater.from(context).inflate(R.layout.pop_date_time_picker_1, contentFrame)
        } else {
            LayoutInflater.from(context).inflate(R.layout.pop_date_time_picker, contentFrame)
        }


        titleView = contentFrame.findViewById<View>(R.id.tv_title) as TextView
        picker = contentFrame.findViewById<View>(R.id.date_time_picker) as DateTimePicker

        picker.set24Hourly(is24Hourly)
        picker.visibleCount = 3
        // A zero year, month or day from the picker keeps the stored value. For example, if the
        // stored day is 12 and the callback passes day 0, day stays 12. Hour is always
        // overwritten, so an hour of 0 is stored as 0.
        picker.mListener = { year, month, day, hour, minute ->
            this@DateTimePickerPopup.year = if (year == 0) this@DateTimePickerPopup.year else year
            this@DateTimePickerPopup.month = if (month == 0) this@DateTimePickerPopup.month else month
            this@DateTimePickerPopup.day = if (day == 0) this@DateTimePickerPopup.day else day
            this@DateTimePickerPopup.hour = hour
            this@DateTimePickerPopup.minute = if (minute == 0) this@DateTimePickerPopup.minute else minute
            this@DateTimePickerPopup.minute = minute
        }
        contentFrame.findViewById<View>(R.id.action1).setOnClickListener { onCancelClick(it) }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener { onConfirmClick(it) }

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The popup dismisses only when the listener returns true, so a listener can reject a
     * selection and keep the popup open. Without a listener it just closes.
     */
    private fun onConfirmClick(view: View) {
        if (onConfirmListener != null) {
            if (onConfirmListener!!(year, month, day, hour, minute)) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    /**
     * Fills the fields and the wheels together, so confirming without touching the picker reports
     * exactly these values.
     */
    fun setDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        picker.setDateTime(year, month, day, hour, minute)
    }
}
