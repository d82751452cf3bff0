/*
 * Sets only the standby flag of the activity's settings from the switch state and sends the whole
 * settings object to the device as an update. It then posts a change event and refreshes the
 * activity's UI.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

class StandbyWatchFaceSettingsUpdateStandbyAction(
    private val activity: StandbyWatchFaceSettingsActivity,
    private val isChecked: Boolean
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mSettings.mStandbyEnable = isChecked.toInt()
        it.sendObject(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, activity.mSettings)
        postEvent("standby_watchface_change")
        // The UI refresh runs after the send and the event, so it shows the settings that were
        // just changed.
        activity.updateUI()
    }
}
