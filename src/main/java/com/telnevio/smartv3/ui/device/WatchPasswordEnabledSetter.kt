/*
 * Sets the enabled state on the shared watch password object, sends it as a SET_WATCH_PASSWORD
 * update, then posts a change event.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

internal class WatchPasswordEnabledSetter(
    private val activity: WatchPasswordActivity,
    private val isChecked: Boolean,
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mWatchPassword.mEnabled = isChecked.toInt()
        it.sendObject(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.UPDATE, activity.mWatchPassword)
        // Posted after sendObject returns, so listeners run after the update has been handed to
        // the connector.
        postEvent("watch_password_change")
    }
}
