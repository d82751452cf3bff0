/*
 * Shows the device's backlight setting in a settings row, read from BleCache while a device is
 * bound and cleared otherwise. A BLE handle callback is registered on attach, re-runs initView
 * when the device reports a new backlight value, and is removed on detach.
 */
package com.telnevio.smartv3.ui.device.item

import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.toDisplayText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class BacklightItem : BaseDeviceItem() {
    override fun layoutId() = R.layout.device_item_backlight

    override val initEvent = true

    // Refreshes the shown value whenever the device reports a new backlight setting
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onBacklightUpdate(backlight: Int) {
            initView()
        }
    }

    override fun initView() {
        if (BleConnector.isBound()) {
            // The product-specific suffix from ProductManager is added to the cached backlight
            // value before toDisplayText formats it.
            tvRight?.text = toDisplayText(BleCache.getInt(BleKey.BACK_LIGHT) + ProductManager.backlightSuffix())
        } else {
            // With no bound device the text is cleared, so a value from an earlier device is not
            // left showing.
            tvRight?.text = ""
        }
    }

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        try {
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        // The callback is removed on detach so backlight updates stop reaching this row once it
        // leaves the list.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }
}
