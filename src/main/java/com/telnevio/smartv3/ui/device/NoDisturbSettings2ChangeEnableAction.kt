/*
 * Connector callback for the main no-disturb switch: it updates the activity's time-range controls
 * and the overall enabled flag, sends the whole settings object under BleKey.NO_DISTURB_RANGE,
 * then posts "no_disturb_change".
 */
package com.telnevio.smartv3.ui.device

import extensions.toInt
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class NoDisturbSettings2ChangeEnableAction(
    private val activity: NoDisturbSettings2Activity,
    private val isChecked: Boolean
) : Function1<BleConnector, Unit> {
    override fun invoke(it: BleConnector) {
        // The activity's controls are updated before the flag is stored and the settings are sent.
        activity.changeTimeRangeEnable(isChecked)
        activity.mNoDisturbSettings.mEnabled = isChecked.toInt()
        it.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, activity.mNoDisturbSettings)
        postEvent("no_disturb_change")
    }
}
