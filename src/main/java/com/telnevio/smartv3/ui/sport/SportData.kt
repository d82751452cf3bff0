package com.telnevio.smartv3.ui.sport

/**
 * The running totals of the phone sport session: mode, steps, kcal, metres, seconds, and the start time.
 */
data class SportData(
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
    var mDuration: Int = 0,
    var mStart: Long = 0
)
