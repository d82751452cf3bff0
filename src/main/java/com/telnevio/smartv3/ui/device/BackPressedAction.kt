package com.telnevio.smartv3.ui.device

/**
 * Singleton with no state, shared by every back-press callback.
 */
object BackPressedAction : () -> Unit {
    override fun invoke() {
        // Nothing to do on back press
    }
}
