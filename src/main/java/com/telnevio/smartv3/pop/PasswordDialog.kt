/*
 * Collects text typed in the field or tapped on a keypad in number_panel and hands it to validator
 * on submit. Submit comes from the keyboard's Done action or the action2 button; it clears the
 * field and closes only if the validator accepts or is unset. Keypad handlers are wired once in
 * init, so only Buttons that are direct children of number_panel at that time respond.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import kotlin.jvm.functions.Function1

class PasswordDialog constructor(activity: Activity) : AnimatedPopup(activity) {

    val passwordEdit: EditText
    val numberPanel: ViewGroup
    var validator: Function1<String, Boolean>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_password, contentFrame)
        passwordEdit = contentFrame.findViewById(R.id.edt)
        passwordEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            // Returning false leaves the editor's default handling of the action in place.
            return@setOnEditorActionListener false
        }
        numberPanel = contentFrame.findViewById(R.id.number_panel)
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener {
            submit()
        }
        val count = numberPanel.childCount
        for (i in 0 until count) {
            val child = numberPanel.getChildAt(i)
            if (child is Button) {
                // Keypad buttons append their label; the "DEL" button removes the last character.
                child.setOnClickListener {
                    val text = (child as Button).text.toString()
                    if (text == "DEL") {
                        val editable = passwordEdit.text
                        val len = editable.length
                        if (len > 0) {
                            // E.g. "12" has length 2, so delete(1, 2) leaves "1"; an empty field
                            // is left unchanged.
                            editable.delete(len - 1, len)
                            passwordEdit.setText(editable)
                        }
                    } else {
                        // append adds the label at the end of the text, wherever the cursor is.
                        passwordEdit.append(text)
                    }
                }
            }
        }
    }

    private fun submit() {
        // Null text becomes "", so the validator always gets a string; if it returns false the
        // popup stays open with the input kept.
        if (validator == null || validator!!(passwordEdit.text?.toString() ?: "")) {
            passwordEdit.setText(null)
            dismiss()
        }
    }

    /**
     * Until assigned, the field keeps the input type its layout gives it.
     */
    var inputType: Int = InputType.TYPE_CLASS_NUMBER
        set(value) {
            field = value
            passwordEdit.inputType = value
        }
}
