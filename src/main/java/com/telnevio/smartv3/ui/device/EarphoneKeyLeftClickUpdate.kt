/*
 * Stores a checkbox state in the left single-click slot of the activity's shared settings, sends
 * those settings to the device, then refreshes the screen.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.jvm.functions.Function1

class EarphoneKeyLeftClickUpdate(
    private val activity: EarphoneKeySettingsActivity,
    private val isChecked: Boolean
) : Function1<BleConnector, Unit> {
    override fun invoke(bleConnector: BleConnector) {
        // Checked is stored as 1, unchecked as 0.
        activity.mSettings.mLeftClick = if (isChecked) 1 else 0
        bleConnector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, activity.mSettings)
        activity.updateUI()
    }
}
