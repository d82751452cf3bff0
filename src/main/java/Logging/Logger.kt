package Logging

import android.util.Log

/**
 * The app's log: every message goes to logcat under one tag, at the level its method names.
 */
object Logger {
    private const val TAG = "SmartV3"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
