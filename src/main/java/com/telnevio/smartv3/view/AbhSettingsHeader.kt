/*
 * Builds a horizontal settings row in code. The title comes from the abhTitle attribute of the
 * AbhSettings styleable and takes all spare width, and the switch sits at the right edge. Taps on
 * the switch are forwarded to mListener with the switch's new state.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * A settings row with a switch. [mListener] hears the user's taps on the switch; [setChecked] only
 * shows a value.
 */
class AbhSettingsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val mTitleView = TextView(context)
    val mSwitch = Switch(context)

    var mListener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.AbhSettings)
        mTitleView.text = a.getString(R.styleable.AbhSettings_abhTitle)
        a.recycle()
        addView(mTitleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(mSwitch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // This is a click listener, not a checked-change listener, so setChecked from code reaches
        // no listener. The switch has already toggled when the click arrives, so isChecked is the
        // new value.
        mSwitch.setOnClickListener { mListener?.invoke(mSwitch.isChecked) }
    }

    fun setChecked(checked: Boolean) {
        mSwitch.isChecked = checked
    }

    fun isChecked(): Boolean = mSwitch.isChecked
}
