/*
 * Inflates the message layout into the popup's frame and hides its content text, so only the title
 * and the two buttons show. The title and both answers are filled in after construction through
 * mTitle, setNeg and setPos, and showAlignBottom hands the anchor to showAtBottom.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

/**
 * A question with a negative and a positive answer, shown at the bottom of the screen. Either
 * answer runs its action and closes the popup.
 */
class MessagePopup(activity: Activity) : AnimatedPopup(activity) {

    private val titleView: TextView
    private val negView: TextView
    private val posView: TextView

    init {
        // The layout must be in contentFrame before the lookups below, which search only that
        // frame.
        LayoutInflater.from(activity).inflate(R.layout.pop_message, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        contentFrame.findViewById<View>(R.id.tv_content).visibility = View.GONE
        negView = contentFrame.findViewById(R.id.action1)
        posView = contentFrame.findViewById(R.id.action2)
    }

    @StringRes
    var mTitle: Int = 0
        set(value) {
            field = value
            // The setter writes straight into the view, so each new title replaces the shown text
            // at once.
            titleView.setText(value)
        }

    fun setNeg(@StringRes resId: Int, action: () -> Unit) = setAction(negView, resId, action)

    fun setPos(@StringRes resId: Int, action: () -> Unit) = setAction(posView, resId, action)

    private fun setAction(view: TextView, @StringRes resId: Int, action: () -> Unit) {
        view.setText(resId)
        // The action runs before dismiss, and calling setNeg or setPos again replaces the
        // listener.
        view.setOnClickListener {
            action()
            dismiss()
        }
    }

    fun showAlignBottom(anchorView: View) = showAtBottom(anchorView)
}
