package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** An image as high as it is wide (the previews of watch faces in a grid). */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
