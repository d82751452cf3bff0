/*
 * Callback run with a connector: turns the picked index set into the shared sedentariness repeat
 * value, shows it on the repeat row and sends the whole settings object to the device.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.formatRepeat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRepeat

internal class SedentarinessRepeatAction(
    private val activity: SedentarinessSettingsActivity,
    private val picked: Set<Int>
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mSedentarinessSettings.mRepeat = BleRepeat.indicesToRepeat(picked)
        activity.itemRepeat.mRightText = formatRepeat(activity.mSedentarinessSettings.mRepeat)
        // The whole shared settings object is sent, so fields set earlier by the other
        // sedentariness actions go out with this update as well.
        it.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, activity.mSedentarinessSettings)
    }
}
