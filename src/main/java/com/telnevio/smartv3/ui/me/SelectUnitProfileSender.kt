package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

// Pushes the user's profile to the connected device after the unit setting changes.
internal class SelectUnitProfileSender(private val activity: SettingsActivity) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // Ignores the passed connector and sends the activity's current user profile through
        // BleConnector's static sendObject.
        BleConnector.sendObject(BleKey.USER_PROFILE, BleKeyFlag.UPDATE, activity.appUser.getBleUserProfile())
    }
}
