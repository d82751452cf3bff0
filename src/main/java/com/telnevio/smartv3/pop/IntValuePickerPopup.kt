/*
 * Integer picker popup. The picker's listener copies each selection into value, and the confirm
 * button hands that cached value to confirmListener, closing unless it returns false. Range, unit,
 * zero handling and zero text are passed straight to the picker.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.IntValuePicker

class IntValuePickerPopup(activity: Activity) : AnimatedPopup(activity) {
    var titleRes: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }
    private val titleView: TextView
    private val picker: IntValuePicker
    /**
     * Starts at 0 and changes only through setValue or the picker callback; confirm reads this
     * field, not the picker.
     */
    private var value: Int = 0

    // Returning false keeps the popup open.
    var confirmListener: ((Int) -> Boolean)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_int_value_picker, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        picker = contentFrame.findViewById(R.id.int_value_picker)
        picker.setVisibleCount(3)
        picker.setMListener {
            value = it
        }
        contentFrame.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener {
            // Only an explicit false keeps the popup open; with no listener, confirm just
            // dismisses.
            if (confirmListener?.invoke(value) == false) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    fun setValue(value: Int) {
        // Set here as well as on the picker so confirm reports this value even if the picker never
        // calls back.
        this.value = value
        picker.setValuse(value)
    }

    fun setUseZero(useZero: Boolean) {
        picker.setUseZero(useZero)
    }

    fun setRange(min: Int, max: Int) {
        picker.setRange(min, max)
    }

    fun setUnit(@StringRes unit: Int) {
        picker.setUnit(unit)
    }

    fun setZeroText(zeroText: String) {
        picker.setZeroText(zeroText)
    }
}
