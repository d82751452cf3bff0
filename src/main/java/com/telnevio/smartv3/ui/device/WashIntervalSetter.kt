/*
 * Runs with a BLE connector once an interval index has been picked. It derives the interval from
 * the index, stores it in the activity's shared wash settings, refreshes the interval row's text,
 * then sends the whole settings object as a WASH_SET update.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.formatInterval
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.math.pow

internal class WashIntervalSetter(
    private val activity: WashSettingsActivity,
    private val picked: Int,
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // The power of two is truncated to an int before scaling by 30
        activity.mWashSettings.mInterval = 2.0.pow(picked).toInt() * 30
        activity.itemInterval.mRightText = formatInterval(activity.mWashSettings.mInterval)
        it.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, activity.mWashSettings)
    }
}
