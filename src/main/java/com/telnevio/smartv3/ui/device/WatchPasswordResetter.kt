/*
 * Stores new password text on the shared watch password object and sends that object as a
 * SET_WATCH_PASSWORD update.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class WatchPasswordResetter(
    private val activity: WatchPasswordActivity,
    private val text: String,
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // The text is stored as given, and the object's other fields, such as mEnabled, go out
        // unchanged.
        activity.mWatchPassword.mPassword = text
        it.sendObject(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.UPDATE, activity.mWatchPassword)
    }
}
