/*
 * Runs once a BleConnector is available and sends the user down one of two paths toward syncDial
 * on the fragment. With multi-dial support it locks orientation and shows a DialPickerPopup over
 * the fragment's dial ids, and the user's pick continues through DeviceSelectCallback. Without it,
 * device position 0 is used straight away.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.view.ProgressButtonV2
import com.valrevia.smable3.component.BleConnector

class BleConnectorCallback(
    val fragment: PayOnlineMoveFragment,
    val dialId: Int,
    val position: Int,
    val progressButton: ProgressButtonV2,
    val item: WatchFaceCategoryV2,
) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        (fragment.mActivity as BaseActivity).disableOrientation()
        if (ProductManager.isMultiDialSupported()) {
            // A picker that is already showing makes this call return with nothing new created,
            // though orientation has already been disabled above.
            if (fragment.dialPickerPopup?.isShowing == true) {
                return
            }
            fragment.dialPickerPopup = DialPickerPopup(
                fragment.mActivity,
                fragment.mDialIds,
                0,
                DeviceSelectCallback(fragment, dialId, position, progressButton, item)
            )
            fragment.dialPickerPopup?.showAtBottom(fragment.recyclerView)
        } else {
            // Stores the sync target in the fragment's current-sync fields before calling
            // syncDial, so both hold the same dial, position, button and item.
            fragment.mCurSyncDialId = dialId
            fragment.mCurSyncPosition = position
            fragment.mCurSyncDevicePosition = 0
            fragment.mCurProgressButton = progressButton
            fragment.mCurItem = item
            fragment.syncDial(dialId, position, 0, progressButton, item)
        }
    }
}
