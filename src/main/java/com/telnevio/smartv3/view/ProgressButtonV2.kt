package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The store's button: a label with a style (0 a plain button, 1 a text label), an optional bold
 * face and text colour, an optional icon on the left, and the transfer's progress.
 */
class ProgressButtonV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressButton(context, attrs) {

    /** 0 a plain button, 1 a text label (price, free, member). */
    var labelStyle: Int = 0
        private set

    fun setLabel(@StringRes resId: Int, bold: Boolean = false, style: Int = 0, @ColorRes textColorId: Int = 0) {
        setLabelText(context.getString(resId), bold, style, textColorId)
    }

    fun setLabelText(text: String, bold: Boolean = false, style: Int = 0, @ColorRes textColorId: Int = 0) {
        progress = -1
        labelStyle = style
        setText(text)
        setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        if (textColorId != 0) setTextColor(context.getColor(textColorId))
    }

    /** Sets (or with 0 clears) the icon left of the label. */
    fun setDrawablesLift(@DrawableRes resId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /** Shows the state [resId] of a sync (syncing, failed, synced). */
    fun updateState(@StringRes resId: Int) {
        setLabel(resId)
    }
}
