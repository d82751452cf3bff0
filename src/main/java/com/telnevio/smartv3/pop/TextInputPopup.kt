/*
 * Shows a popup with a text field and two colour swatches, white and black, and passes the text
 * and the chosen colour to a callback. The callback runs when the keyboard's Done action fires or
 * the confirm view is tapped. If the callback returns true, or none is set, the field is cleared
 * and the popup dismissed.
 */
package com.telnevio.smartv3.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.telnevio.smartv3.R
import functions.BiCallback
import app.popup.AnimatedPopup

class TextInputPopup(activity: Activity, layoutRes: Int = R.layout.share_card_pop_edit) : AnimatedPopup(activity) {
    val editText: EditText
    /**
     * Gets the field's text, or an empty string when that is null, plus selectedColor; returning
     * false keeps the popup open with its text intact.
     */
    var onConfirm: BiCallback<String, Int, Boolean>? = null
    /**
     * The getter gives back the last value assigned here, not what the user has since typed.
     */
    var inputText: String = ""
        set(value) {
            field = value
            editText.setText(value)
        }
    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            editText.inputType = value
        }
    /**
     * Changed only by the swatch clicks, so it is always white or black.
     */
    var selectedColor = Color.WHITE
    init {
        isClippingEnabled = true
        rootLayout.setPadding(0, 0, 0, 0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        LayoutInflater.from(popupContext).inflate(layoutRes, contentFrame)
        editText = contentFrame.findViewById(R.id.edt)
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmInput()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after confirmInput.
            false
        }
        var tmp: View = contentFrame.findViewById(R.id.share_edit_white_view)
        val white = tmp
        tmp = contentFrame.findViewById(R.id.share_edit_black_view)
        val black = tmp
        // The white swatch starts out selected; the selected swatch gets an outline.
        setViewBackground(white, Color.WHITE, true)
        white.setOnClickListener {
            selectedColor = Color.WHITE
            setViewBackground(white, Color.WHITE, true)
            setViewBackground(black, Color.BLACK, false)
        }
        black.setOnClickListener {
            selectedColor = Color.BLACK
            setViewBackground(white, Color.WHITE, false)
            setViewBackground(black, Color.BLACK, true)
        }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener { confirmInput() }
    }

    private fun confirmInput() {
        onConfirm?.let {
            if (!it.invoke(editText.text?.toString() ?: "", selectedColor)) {
                return
            }
        }
        editText.setText(null)
        dismiss()
    }

    @SuppressLint("ResourceAsColor")
    fun setViewBackground(view: View, color: Int, selected: Boolean) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        if (selected) {
            // Only the selected swatch gets this outline, 6 pixels wide.
            drawable.setStroke(6, Color.parseColor("#CF4000"))
        }
        view.background = drawable
    }
}
