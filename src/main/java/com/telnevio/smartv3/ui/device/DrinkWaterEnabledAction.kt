/*
 * Writes the switch state into the activity's shared drink-water settings, sends that whole
 * settings object to the device as an update, and then posts a change event.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

internal class DrinkWaterEnabledAction(
    private val activity: DrinkWaterSettingsActivity,
    private val isChecked: Boolean,
) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        activity.mDrinkWaterSettings.mEnabled = isChecked.toInt()
        // The full settings object is sent, so values stored by the other drink-water actions go
        // along with this flag.
        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, activity.mDrinkWaterSettings)
        // Posted only after the send call returns, so listeners see the settings already updated.
        postEvent("drink_water_change")
    }
}
