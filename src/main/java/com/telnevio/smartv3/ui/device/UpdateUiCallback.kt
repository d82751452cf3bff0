/*
 * Stores the switch state as a numeric enabled flag in the activity's shared double-screen
 * settings, sends those settings to the device, then posts an event.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

internal class UpdateUiCallback(
    private val activity: DoubleClickSettingsActivity,
    private val isChecked: Boolean
) :
    (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // This must be set before sending, or the update would carry the old flag.
        activity.mDoubleScreenSettings.mBleTimeRange1.mEnabled = isChecked.toInt()
        it.sendObject(
            BleKey.DOUBLE_SCREEN,
            BleKeyFlag.UPDATE,
            activity.mDoubleScreenSettings
        )
        EventBusUtils.postEvent("double_click_screen")
    }
}
