/*
 * Draws a single rectangle from the left edge whose width is the view's width times progress; each
 * change of progress is clamped and redraws the view.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A bar filled to [progress], a fraction from 0 to 1 (a transfer to the watch). */
class FractionProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x33, 0x99, 0xFF) }

    var progress: Float = 0f
        set(value) {
            // Clamped so out-of-range values never draw past the edges; for example, 1.4 fills the
            // full width and -0.2 draws nothing.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * progress, height.toFloat(), mPaint)
    }
}
