package com.telnevio.smartv3.util

import java.text.SimpleDateFormat
import java.util.Locale

/** A duration in milliseconds as hours:minutes:seconds, e.g. 3,723,000 gives "01:02:03". */
fun milliosToHHmmss(millis: Int): String {
    val seconds = millis / 1000
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}

/** Date and time of day, e.g. "2026-12-16 08:00". */
fun timeDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

/** The time-of-day pattern of chart labels (hours and minutes). */
fun timeNFormat(): String = "HH:mm"
