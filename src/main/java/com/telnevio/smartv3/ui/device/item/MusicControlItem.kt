/*
 * Shows a device-settings row whose right-hand text reflects the current BLE HID state, hidden
 * when the product lacks music control. While the row is attached, it listens for HID state
 * reports from BleConnector and re-runs initView to refresh itself. The listener is added in
 * onAttach and removed in onDetach.
 */
package com.telnevio.smartv3.ui.device.item

import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.toHidStateText
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class MusicControlItem : BaseDeviceItem() {
    override val initEvent: Boolean = true;

    override fun layoutId(): Int = R.layout.device_item_music_control

    override fun initView() {
        // Visibility is recomputed on every initView call, including calls from the HID callback.
        itemHidden = !ProductManager.isMusicControlSupported()
        tvRight?.text = BleConnector.mHidState.toHidStateText()
    }


    private var mBleHandleCallback = object : BleHandleCallback {

        // Refresh the displayed HID state whenever the device reports a change
        override fun onHIDState(state: Int) {
            initView()
        }

    }

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        try {
            // Registering here and unregistering in onDetach limits updates to while the row is on
            // screen.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }
}
