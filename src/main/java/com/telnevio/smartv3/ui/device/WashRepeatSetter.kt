/*
 * Writes the picked day indices into the shared wash settings as a repeat value, shows it on the
 * repeat row, then pushes the settings to the device.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.formatRepeat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRepeat

internal class WashRepeatSetter(
    private val activity: WashSettingsActivity,
    private val picked: Set<Int>,
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mWashSettings.mRepeat = BleRepeat.indicesToRepeat(picked)
        activity.itemRepeat.mRightText = formatRepeat(activity.mWashSettings.mRepeat)
        // The whole shared mWashSettings is sent, so interval and time-range values set earlier go
        // out again with the new repeat.
        it.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, activity.mWashSettings)
    }
}
