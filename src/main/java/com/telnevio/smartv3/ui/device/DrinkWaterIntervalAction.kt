/*
 * Turns a picker position into a reminder interval, stores it in the activity's shared settings,
 * and refreshes the interval row's label before sending the settings object to the device.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.formatInterval
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.math.pow

internal class DrinkWaterIntervalAction(
    private val activity: DrinkWaterSettingsActivity,
    private val picked: Int,
) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // Each picked step doubles the interval, starting at 30.
        activity.mDrinkWaterSettings.mInterval = 30 * 2.0.pow(picked).toInt()
        // The label is formatted from the stored value, so it shows exactly what gets sent.
        activity.itemInterval.mRightText = formatInterval(activity.mDrinkWaterSettings.mInterval)
        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, activity.mDrinkWaterSettings)
    }
}
