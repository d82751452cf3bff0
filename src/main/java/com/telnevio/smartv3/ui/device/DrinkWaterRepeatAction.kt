/*
 * Converts the set of picked day indices into the repeat value, stores it in the shared settings,
 * and relabels the repeat row before sending the settings object to the device.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.formatRepeat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRepeat

internal class DrinkWaterRepeatAction(
    private val activity: DrinkWaterSettingsActivity,
    private val picked: Set<Int>,
) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // How an empty or duplicate-free index set maps to a repeat value is decided inside
        // BleRepeat.indicesToRepeat.
        activity.mDrinkWaterSettings.mRepeat = BleRepeat.indicesToRepeat(picked)
        // The label is built from the converted repeat value, not from the raw indices.
        activity.itemRepeat.mRightText = formatRepeat(activity.mDrinkWaterSettings.mRepeat)
        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, activity.mDrinkWaterSettings)
    }
}
