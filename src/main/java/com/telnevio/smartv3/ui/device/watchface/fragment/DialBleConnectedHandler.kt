/*
 * Reacts to a live BLE connection by starting a watch face sync for one tapped item, after first
 * calling disableOrientation on the host activity. With multi-dial support it opens a style picker
 * and syncs only once a style is chosen. Without it, it syncs at once with style 0. The popup is
 * kept in the fragment's dialPickerPopup field, so repeat calls made while it is visible do
 * nothing.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.ui.device.dial.DialStyleListener
import com.telnevio.smartv3.view.ProgressButton
import com.valrevia.smable3.component.BleConnector

/**
 * Holds everything that fragment.syncDial needs, so the sync can start later from the popup
 * callback without looking anything up again.
 */
class DialBleConnectedHandler(
    private val fragment: OnlineWatchFaceFragment,
    private val category: OnlineWatchFaceV2,
    private val dialId: Int,
    private val itemPosition: Int,
    private val progressButton: ProgressButton,
    private val item: WatchFaceCategoryV2
) : (BleConnector) -> Unit {

    override fun invoke(it: BleConnector) {
        val activity = fragment.mActivity as BaseActivity
        activity.disableOrientation()
        if (ProductManager.isMultiDialSupported()) {
            // A new popup is built only when none exists yet or the stored one is hidden, so a
            // second tap never stacks a second popup.
            if (fragment.dialPickerPopup == null
                || !fragment.dialPickerPopup!!.isShowing) {
                fragment.dialPickerPopup = DialPickerPopup(
                    fragment.mActivity,
                    fragment.mDialIds,
                    category.typeId,
                    object : DialStyleListener {
                        // The chosen style becomes the third argument to syncDial; all other
                        // arguments are fixed when this handler is constructed.
                        override fun onStyleChanged(style: Int) {
                            fragment.syncDial(
                                dialId,
                                itemPosition, style,
                                progressButton,
                                item,
                                category.typeId
                            )
                        }
                    }
                )
                // The popup is anchored to the fragment's recyclerView.
                fragment.dialPickerPopup?.showAtBottom(fragment.recyclerView)
            }
        } else {
            // Style 0 is passed when the product has no multi-dial support.
            fragment.syncDial(
                dialId,
                itemPosition,
                0,
                progressButton,
                item,
                category.typeId
            )
        }
    }
}
