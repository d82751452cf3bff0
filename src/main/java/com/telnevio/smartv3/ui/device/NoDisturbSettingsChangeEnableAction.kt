/*
 * Connector callback that sets the first time range's enabled flag on NoDisturbSettingsActivity's
 * settings, sends the whole object under BleKey.NO_DISTURB_RANGE and posts "no_disturb_change".
 */
package com.telnevio.smartv3.ui.device

import extensions.toInt
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class NoDisturbSettingsChangeEnableAction(
    private val activity: NoDisturbSettingsActivity,
    private val isChecked: Boolean
) : Function1<BleConnector, Unit> {
    override fun invoke(it: BleConnector) {
        activity.mNoDisturbSettings.mBleTimeRange1.mEnabled = isChecked.toInt()
        it.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, activity.mNoDisturbSettings)
        postEvent("no_disturb_change")
    }
}
