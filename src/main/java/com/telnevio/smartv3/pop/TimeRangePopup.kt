/*
 * Lets the user pick a start and end time in a TimeRangePicker and passes the range to
 * confirmListener on confirm. The popup keeps its own copy of the four values, refreshed by
 * setTimeRange and whenever the picker reports a change. The confirm handler reads that copy
 * rather than querying the picker. action1 dismisses; action2 confirms.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.view.picker.TimeRangePicker

class TimeRangePopup(activity: Activity, is24Hour: Boolean = DateFormatUtil.`24Hour`()) : AnimatedPopup(activity) {

    private val picker: TimeRangePicker
    /**
     * These stay 0 until setTimeRange runs or the picker reports a range, so confirming before
     * either happens passes 0, 0, 0, 0.
     */
    private var startHour: Int = 0
    private var startMinute: Int = 0
    private var endHour: Int = 0
    private var endMinute: Int = 0
    var confirmListener: ((startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) -> Boolean)? =
        null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_time_range, contentFrame)
        picker = contentFrame.findViewById(R.id.time_range_picker)
        picker.set24Hourly(is24Hour)
        picker.visibleCount = 3
        picker.setMListener { startHour, startMinute, endHour, endMinute ->
            this.startHour = startHour
            this.startMinute = startMinute
            this.endHour = endHour
            this.endMinute = endMinute
        }
        contentFrame.findViewById<View>(R.id.action1).setOnClickListener { onCancelClick(it) }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener { onConfirmClick(it) }
    }

    fun setTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        // The copy is updated here directly, so confirm passes this range even if the picker does
        // not call its listener back for it.
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
        picker.setTimeRange(startHour, startMinute, endHour, endMinute)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // The popup stays open when the listener rejects the chosen range
    private fun onConfirmClick(view: View) {
        // With no listener set, or with one that returns true, the popup is dismissed.
        confirmListener?.let {
            if (!it.invoke(startHour, startMinute, endHour, endMinute)) {
                return
            }
        }
        dismiss()
    }
}
