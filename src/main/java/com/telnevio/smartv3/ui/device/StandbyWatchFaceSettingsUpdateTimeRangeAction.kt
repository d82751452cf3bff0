/*
 * Mirrors the enabled action: the first time range takes the switch state and the main enabled
 * flag takes its opposite. The settings are then sent to the device, a change event is posted and
 * the activity is refreshed.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import extensions.toInt

class StandbyWatchFaceSettingsUpdateTimeRangeAction(
    private val activity: StandbyWatchFaceSettingsActivity,
    private val isChecked: Boolean
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mSettings.apply {
            // Checking the time range clears the main enabled flag, so the two flags again end up
            // opposite.
            mEnabled = (!isChecked).toInt()
            mBleTimeRange1.mEnabled = isChecked.toInt()
        }
        it.sendObject(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, activity.mSettings)
        postEvent("standby_watchface_change")
        activity.updateUI()
    }
}
