/*
 * Builds a horizontal row in code from two text views. The title is read once from the abhTitle
 * attribute of the AbhSettings styleable, and mRightText reads and writes the right-hand view's
 * text directly.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.telnevio.smartv3.R

/** A settings row: its title (abhTitle) on the left, the current value ([mRightText]) on the right. */
class AbhSettingsItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val mTitleView = TextView(context)
    private val mRightView = TextView(context)

    var mRightText: CharSequence
        get() = mRightView.text
        set(value) {
            mRightView.text = value
        }

    init {
        orientation = HORIZONTAL
        isClickable = true
        val a = context.obtainStyledAttributes(attrs, R.styleable.AbhSettings)
        mTitleView.text = a.getString(R.styleable.AbhSettings_abhTitle)
        a.recycle()
        // Zero width with weight 1 gives the title all the spare space, which pushes the value
        // text to the right edge.
        addView(mTitleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(mRightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
