/*
 * Shows a popup with a duration wheel picker and passes the selected length to a callback on
 * confirm. The picker listener and setDuration both write the single duration field, which is what
 * the confirm button reports. The title can come from a plain string or from a string resource.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.DurationPicker

class DurationPickerPopup(activity: Activity) : AnimatedPopup(activity) {

    private val titleView: TextView
    private val picker: DurationPicker

    /**
     * This and title both write the same view, so whichever is assigned last is what shows.
     */
    var titleText: String = ""
        set(value) {
            field = value
            titleView.text = field
        }

    @StringRes
    var title: Int = 0
        set(@StringRes title) {
            field = title
            this.titleView.setText(field)
        }

    /**
     * @param duration Value, as second int
     */
    private var duration: Int = 0
    /**
     * 点击确认按钮时回调
     */
    var onConfirmListener: ((Int) -> Boolean)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_duration_picker, contentFrame)
        titleView = contentFrame.findViewById<View>(R.id.tv_title) as TextView
        picker = contentFrame.findViewById<View>(R.id.duration_picker) as DurationPicker
        picker.visibleCount = 3

        // Every wheel change overwrites duration, so confirm reports the latest picker value.
        picker.mListener = { value: Int ->
            duration = value
        }

        contentFrame.findViewById<View>(R.id.action1).setOnClickListener { onCancelClick(it) }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Returning false from the listener keeps the popup open; with no listener the popup simply
     * closes.
     */
    private fun onConfirmClick(view: View) {
        if (onConfirmListener != null) {
            if (onConfirmListener!!.invoke(duration)) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Updates the stored value and the wheels together, so an untouched confirm returns this
     * value.
     */
    fun setDuration(value: Int) {
        duration = value
        picker.setDuration(value)
    }
}
