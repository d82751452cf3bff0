/*
 * Callback run with a connector: maps a picked index to the shared sedentariness interval, updates
 * the interval row's text and sends the whole settings object to the device as an update.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.formatInterval
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.math.pow

internal class SedentarinessIntervalAction(
    private val activity: SedentarinessSettingsActivity,
    private val picked: Int
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // The interval doubles with each index step: picked 0 gives 1 * 30 = 30, and picked 2
        // gives 4 * 30 = 120.
        activity.mSedentarinessSettings.mInterval = 2.0.pow(picked).toInt() * 30
        activity.itemInterval.mRightText = formatInterval(activity.mSedentarinessSettings.mInterval)
        it.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, activity.mSedentarinessSettings)
    }
}
