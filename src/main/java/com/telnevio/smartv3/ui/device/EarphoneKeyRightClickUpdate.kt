/*
 * Stores a checked state in the right single-click slot of the activity's settings, sends them to
 * the device, then refreshes the screen.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.jvm.functions.Function1

class EarphoneKeyRightClickUpdate(
    private val activity: EarphoneKeySettingsActivity,
    private val isChecked: Boolean
) : Function1<BleConnector, Unit> {
    override fun invoke(bleConnector: BleConnector) {
        // Only 1 or 0 is written here; true maps to 1.
        activity.mSettings.mRightClick = if (isChecked) 1 else 0
        bleConnector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, activity.mSettings)
        activity.updateUI()
    }
}
