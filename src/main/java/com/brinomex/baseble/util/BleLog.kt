package com.brinomex.baseble.util

import android.util.Log

/**
 * The link's log. mFilter sees each line first (level, tag, message) and returns true to keep it
 * from Logcat.
 */
object BleLog {
    var mFilter: ((LogLevel, String, String) -> Boolean)? = null

    fun log(level: LogLevel, tag: String, msg: String) {
        if (mFilter?.invoke(level, tag, msg) == true) return
        when (level) {
            LogLevel.V -> Log.v(tag, msg)
            LogLevel.D -> Log.d(tag, msg)
            LogLevel.I -> Log.i(tag, msg)
            LogLevel.W -> Log.w(tag, msg)
            LogLevel.E -> Log.e(tag, msg)
        }
    }

    fun d(tag: String, msg: String) = log(LogLevel.D, tag, msg)

    fun w(tag: String, msg: String) = log(LogLevel.W, tag, msg)
}
