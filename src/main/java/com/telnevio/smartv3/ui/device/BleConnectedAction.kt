/*
 * On a BLE connect event, creates the activity's loading popup on first use, shows it, zeroes both
 * counters and requests the device state.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.component.BleConnector
import com.telnevio.smartv3.pop.LoadPopup

internal class BleConnectedAction(
    private val activity: AlipaySetActivity
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        if (activity.mLoadingPopup == null) {
            activity.mLoadingPopup = LoadPopup(activity)
        }
        // While the popup is showing, a repeat connect event changes nothing, so the counters are
        // not reset and no second query is sent.
        if (activity.mLoadingPopup?.isShowing == true) return

        activity.mLoadingPopup?.showAtContent()
        activity.mActiveCheckTime = 0
        activity.mAutoRetryActiveTime = 0
        activity.getAlipayStateFromDevice()
    }
}
