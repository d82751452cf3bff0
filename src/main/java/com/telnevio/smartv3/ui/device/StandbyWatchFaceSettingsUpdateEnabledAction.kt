/*
 * Sets the main enabled flag from the switch state and gives the first time range the opposite
 * value. It then sends the settings to the device, posts a change event and refreshes the
 * activity.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

class StandbyWatchFaceSettingsUpdateEnabledAction(
    private val activity: StandbyWatchFaceSettingsActivity,
    private val isChecked: Boolean
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mSettings.apply {
            mEnabled = isChecked.toInt()
            // The two flags always receive opposite values of isChecked, so turning this switch on
            // turns the time range off.
            mBleTimeRange1.mEnabled = (!isChecked).toInt()
        }
        it.sendObject(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, activity.mSettings)
        postEvent("standby_watchface_change")
        activity.updateUI()
    }
}
