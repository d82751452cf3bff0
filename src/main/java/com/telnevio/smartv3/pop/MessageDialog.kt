/*
 * Builds a message popup inside the AnimatedPopup content frame from a layout that must contain
 * tv_title, tv_content, action1 and action2. Property setters write straight into those views,
 * showing or hiding the title and content as values arrive. The button setters attach click
 * handlers that run the caller's action and close the popup unless it declines. The views are
 * looked up in init, which runs before the properties below, so their setters can rely on them.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import functions.Action

class MessageDialog constructor(activity: Activity, @LayoutRes layoutResId: Int = R.layout.pop_message) : AnimatedPopup(activity) {

    /**
     * Bound once in init to views inside the inflated layout, so a custom layoutResId must use the
     * same ids.
     */
    val titleView: TextView
    val contentView: TextView
    val firstButton: TextView
    val secondButton: TextView

    init {
        LayoutInflater.from(context).inflate(layoutResId, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        contentView = contentFrame.findViewById(R.id.tv_content)
        // Lets text longer than the view's bounds scroll inside the TextView.
        contentView.movementMethod = ScrollingMovementMethod.getInstance()
        firstButton = contentFrame.findViewById(R.id.action1)
        secondButton = contentFrame.findViewById(R.id.action2)
    }

    /**
     * The initializer sets only the backing field, so the view's gravity changes only on a later
     * assignment; the same holds for the other defaults below.
     */
    var gravity: Int? = Gravity.LEFT
        set(value) {
            field = value
            contentView.gravity = value!!
        }

    @StringRes
    var titleResId: Int = 0
        set(value) {
            field = value
            // 0 means "no title": GONE removes the view from layout so it takes no space, e.g.
            // titleResId = 0 after a real id hides the title again.
            if (value == 0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(value)
            }
        }

    @ColorInt
    var titleColor = Color.BLACK
        set(value) {
            field = value
            titleView.setTextColor(value)
        }

    var titleText: String = ""
        set(value) {
            field = value
            // titleText and titleResId write the same view, so whichever is assigned last decides
            // what shows; an empty string hides it.
            if (TextUtils.isEmpty(value)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = value
            }
        }

    @StringRes
    var contentResId: Int? = null
        set(value) {
            field = value
            // Only null hides the content here; unlike titleResId, 0 is passed on to setText.
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.setText(value)
            }
        }

    var contentText: String? = null
        set(value) {
            field = value
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text = value
            }
        }

    /**
     * The titleResId property already generates a JVM setter with this signature, so the explicit
     * function needs another JVM name to avoid a clash.
     */
    @JvmName("applyTitleResId")
    fun setTitleResId(@StringRes resId: Int) {
        titleResId = resId
    }

    @JvmName("applyContentResId")
    fun setContentResId(@StringRes resId: Int) {
        contentResId = resId
    }

    // The dialog is dismissed unless the action returns false.
    fun setFirstButton(@StringRes resId: Int? = null, action: Action<Boolean>? = null) {
        // A null resId hides the button.
        if (resId == null) {
            firstButton.visibility = View.GONE
        } else {
            firstButton.visibility = View.VISIBLE
            firstButton.setText(resId)
            firstButton.setOnClickListener {
                // With no action the click just closes the popup; otherwise the action runs with
                // no arguments and its result decides.
                if (action == null || action()) {
                    dismiss()
                }
            }
        }
    }

    fun setSecondButton(@StringRes resId: Int, action: Action<Boolean>? = null) {
        // Visibility is not touched, so the button shows as the layout defines it.
        secondButton.setText(resId)
        secondButton.setOnClickListener {
            if (action == null || action()) {
                dismiss()
            }
        }
    }

    /** The confirm button (the second one). */
    fun setPositiveButton(@StringRes resId: Int, action: Action<Boolean>? = null) = setSecondButton(resId, action)

    /** The cancel button (the first one) with its action; null leaves the dialog without one. */
    fun setOnCancelCallback(action: Action<Boolean>?) {
        // A non-null action gets the R.string.cancel label.
        if (action == null) setFirstButton(null) else setFirstButton(R.string.cancel, action)
    }
}
