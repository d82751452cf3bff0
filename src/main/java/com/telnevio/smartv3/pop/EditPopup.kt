/*
 * Single-line text entry popup with the layout inflated into the content frame. The keyboard's
 * done action and the second action button both go through submit, which asks confirmListener and
 * clears and dismisses unless it returns false. The first action button dismisses without calling
 * the listener, so the typed text stays in the field.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

class EditPopup(activity: Activity, @LayoutRes layoutRes: Int = R.layout.pop_edit) :
    AnimatedPopup(activity) {
    var titleRes: Int = 0
        set(value) {
            field = value
            // A resource id of 0 means no title and hides the view.
            if (value == 0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(value)
            }
        }

    var title: String = ""
        set(value) {
            field = value
            // An empty string hides the title just as titleRes = 0 does; both setters write the
            // same view, so the last one called wins.
            if (TextUtils.isEmpty(value)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = field
            }
        }

    var inputType = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            editText.inputType = value
        }

    val titleView: TextView
    val editText: EditText

    // Returning false keeps the popup open.
    var confirmListener: ((String) -> Boolean)? = null

    init {
        setClippingEnabled(true)
        backgroundView.setPadding(0, 0, 0, 0)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LayoutInflater.from(context).inflate(layoutRes, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        editText = contentFrame.findViewById(R.id.edt)
        // Returning false lets the default editor-action handling continue even after submit has
        // run.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            false
        }
        contentFrame.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentFrame.findViewById<View>(R.id.action2).setOnClickListener {
            submit()
        }
    }

    fun submit() {
        // With no listener the call yields null, not false, so the popup clears and closes; only
        // an explicit false keeps it open with the text intact.
        if (confirmListener?.invoke(editText.text?.toString() ?: "") == false) {
            return
        }
        editText.setText(null)
        dismiss()
    }
}
