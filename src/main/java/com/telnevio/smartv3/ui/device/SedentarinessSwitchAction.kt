/*
 * Callback run with a connector: stores the switch state as an Int in the shared sedentariness
 * settings, sends those settings to the device, then posts a change event.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

internal class SedentarinessSwitchAction(
    private val activity: SedentarinessSettingsActivity,
    private val isChecked: Boolean
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mSedentarinessSettings.mEnabled = isChecked.toInt()
        it.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, activity.mSedentarinessSettings)
        // The event is posted after sendObject is called, and unlike the other sedentariness
        // actions this one changes no row text.
        postEvent("sedentariness_change")
    }
}
