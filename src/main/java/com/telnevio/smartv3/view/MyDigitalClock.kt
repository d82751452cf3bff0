/*
 * Keeps a TextView's text on a one-second tick that reschedules itself. The tick starts when the
 * view is attached and stops when it is detached. Each tick writes the offset current time into
 * mCalendar and formats it in that calendar's zone. Changing mOffset or mFormat redraws at once.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A clock that ticks every second: the current time in [mCalendar]'s time zone plus [mOffset]
 * milliseconds, shown in [mFormat].
 */
class MyDigitalClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    var mCalendar: Calendar? = Calendar.getInstance()
    var mOffset: Int = 0
        set(value) {
            field = value
            tick()
        }
    var mFormat: String = "HH:mm"
        set(value) {
            field = value
            tick()
        }

    private val mTicker = object : Runnable {
        override fun run() {
            tick()
            postDelayed(this, 1000)
        }
    }

    private fun tick() {
        // With mCalendar null the text stays as it is, while the ticker keeps rescheduling.
        val calendar = mCalendar ?: return
        calendar.timeInMillis = System.currentTimeMillis() + mOffset
        text = SimpleDateFormat(mFormat, Locale.getDefault()).apply { timeZone = calendar.timeZone }.format(calendar.time)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mTicker.run()
    }

    override fun onDetachedFromWindow() {
        // Removing the pending runnable ends the loop; otherwise it would keep reposting itself.
        removeCallbacks(mTicker)
        super.onDetachedFromWindow()
    }
}
