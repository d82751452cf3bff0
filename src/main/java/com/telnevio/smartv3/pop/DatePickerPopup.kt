/*
 * Shows a titled date picker in a popup and passes the chosen date to an optional callback when OK
 * is pressed. The constructor picks one of three layouts from the push setting and the project
 * date format, then wires the picker and the two action buttons. The picker's change callback
 * keeps year, month and day up to date, and setDate sets both these fields and the picker. OK
 * hands the stored values to the listener, which decides whether the popup closes; Cancel just
 * dismisses.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.view.picker.DatePicker

class DatePickerPopup(activity: Activity) : AnimatedPopup(activity) {
    private val titleView: TextView
    private val datePicker: DatePicker

    /**
     * Holds a string resource id, not text, because setTitle passes it to setText(Int).
     */
    private var title = 0
    private var year = 0
    private var month = 0
    private var day = 0
    private var listener: ((Int, Int, Int) -> Boolean)? = null

    fun setTitle(title: Int) {
        this.title = title
        titleView.setText(title)
    }

    fun getTitle(): Int {
        return title
    }

    /**
     * The fields are set here as well as in the picker, so OK reports this date even if the picker
     * never fires its callback.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        datePicker.setDate(year, month, day)
    }

    fun getListener(): ((Int, Int, Int) -> Boolean)? {
        return listener
    }

    fun setListener(listener: ((Int, Int, Int) -> Boolean)?) {
        this.listener = listener
    }


    fun onCancelClicked(view: View?) {
        dismiss()
    }

    // The popup stays open when the listener rejects the chosen date.
    private fun onOkClicked(view: View?) {
        // With no listener set, OK dismisses at once.
        if (listener != null && !listener!!.invoke(year, month, day)) return
        dismiss()
    }

    init {
        // When push is disabled, the default layout is used whatever the date format is.
        if (ProjectManager.isPushEnabled() && ProjectManager.dateFormat == DateTimeFormat.ddMMyyyy) {
            LayoutInflater.from(getActivity()).inflate(R.layout.pop_date_picker2, contentFrame)
        } else if (ProjectManager
                .isPushEnabled() && ProjectManager.dateFormat == DateTimeFormat.yyyyMMdd
        ) {
            LayoutInflater.from(getActivity()).inflate(R.layout.pop_date_picker3, contentFrame)
        } else {
            LayoutInflater.from(getActivity()).inflate(R.layout.pop_date_picker, contentFrame)
        }

        // All three layouts must provide tv_title, date_picker, action1 and action2.
        titleView = contentFrame.findViewById(R.id.tv_title)
        datePicker = contentFrame.findViewById<DatePicker>(R.id.date_picker)
        datePicker.setVisibleCount(3)
        // Until this fires, the fields keep the values from setDate, or 0 if setDate was never
        // called.
        datePicker.setMListener { y: Int, m: Int, d: Int ->
            year = y
            month = m
            day = d
        }

        contentFrame.findViewById<View>(R.id.action1).setOnClickListener { view: View -> onCancelClicked(view) }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener { view: View -> onOkClicked(view) }
    }
}
