package ui

import android.app.Activity

/**
 * Sets the alpha of [activity]'s window: below 1 dims the screen behind a popup, 1 restores it.
 */
fun lighton(activity: Activity, alpha: Float) {
    val window = activity.window ?: return
    val attributes = window.attributes
    attributes.alpha = alpha
    window.attributes = attributes
}
