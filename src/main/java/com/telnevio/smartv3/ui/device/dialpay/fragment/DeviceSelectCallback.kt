/*
 * Receives the style picked in the dial picker and starts the sync with that style as the device
 * position, storing it in the fragment's current-sync fields first.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.ui.device.dial.DialStyleListener
import com.telnevio.smartv3.view.ProgressButtonV2

class DeviceSelectCallback(
    val fragment: PayOnlineMoveFragment,
    val dialId: Int,
    val position: Int,
    val progressButton: ProgressButtonV2,
    val item: WatchFaceCategoryV2,
) : DialStyleListener {
    override fun onStyleChanged(style: Int) {
        fragment.mCurSyncDialId = dialId
        fragment.mCurSyncPosition = position
        // The picked style becomes the device position, where the direct path uses 0.
        fragment.mCurSyncDevicePosition = style
        fragment.mCurProgressButton = progressButton
        fragment.mCurItem = item
        fragment.syncDial(dialId, position, style, progressButton, item)
    }

}
