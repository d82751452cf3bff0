package ui

import android.app.Activity

/**
 * Sets the activity window's alpha: 1 is fully lit, lower values dim the screen behind a popup.
 */
fun lighton(activity: Activity, alpha: Float) {
    val window = activity.window ?: return
    val params = window.attributes
    params.alpha = alpha
    window.attributes = params
}
