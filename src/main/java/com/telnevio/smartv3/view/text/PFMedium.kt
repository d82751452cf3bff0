package com.telnevio.smartv3.view.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

/** A text in the app's medium-weight face (the platform's sans-serif-medium). */
class PFMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {
    init {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
