/*
 * Handles a connected BLE connector on the dial customize screen: it locks orientation, then lets
 * the user pick a dial slot when several are supported, or else syncs slot 0 at once.
 */
package com.telnevio.smartv3.ui.device.dial

import com.telnevio.smartv3.ble.ProductManager
import com.valrevia.smable3.component.BleConnector

class BleConnectedHandler internal constructor(private val activity: BaseDialCustomizeActivity) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.disableOrientation()
        if (ProductManager.isMultiDialSupported()) {
            // Skips opening a second picker while one is already showing.
            if (activity.dialPickerPopup?.isShowing == true) return

            activity.dialPickerPopup = DialPickerPopup(activity, activity.mDialIds, 0, DialPickCallback(activity))
            activity.dialPickerPopup?.showAtBottom(activity.rootView)
        } else {
            activity.mCurSyncDevicePosition = 0
            activity.mCurSyncDialId = activity.mCurSyncDevicePosition + 10000000
            activity.syncDial()
        }
    }
}
