package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A button that shows the progress of a transfer: its text is a label, or the percentage while
 * [progress] runs between 0 and 100. [complete] marks the end (done or not).
 */
open class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    /** The percentage shown, or -1 while the button shows its label. */
    var progress: Int = -1
        set(value) {
            field = value.coerceIn(-1, 100)
            if (field >= 0) text = "$field%"
        }

    /** Whether the button shows a finished state. */
    var isComplete: Boolean = false
        private set

    fun setButtonText(@StringRes resId: Int) {
        setText(resId)
    }

    /** Back to the label [resId], with no progress and not complete. */
    fun reset(@StringRes resId: Int) {
        progress = -1
        isComplete = false
        setText(resId)
    }

    /** Shows the label [resId] as the end state; [done] tells whether it finished well. */
    fun complete(@StringRes resId: Int, done: Boolean) {
        progress = -1
        isComplete = done
        setText(resId)
    }
}
