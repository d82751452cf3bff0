/*
 * A device-settings row that shows whether SOS is on, and hides itself when the product lacks SOS
 * support. initView writes the on/off text from the cached SOS settings into tvRight while a
 * device is bound, and clears it otherwise. BLE SOS read and update callbacks re-run initView, and
 * so does the "sos_screen" event. The callback is registered on attach and removed on detach.
 */
package com.telnevio.smartv3.ui.device.item

import eventbus.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.switchStateText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSOSSettings

class SOSManagerItem : BaseDeviceItem() {
    override val initEvent: Boolean = true

    // Refreshes the shown SOS state whenever the device reports its SOS settings
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onReadSOSSettings(sosSettings: BleSOSSettings) {
            initView()
        }

        override fun onSOSSettingsUpdate(sosSettings: BleSOSSettings) {
            initView()
        }
    }

    override fun layoutId(): Int {
        return R.layout.device_item_sos_manager
    }

    override fun initView() {
        // Visibility is set before the bound check, so an unsupported product stays hidden even
        // when no device is bound.
        setItemHidden(!ProductManager.isSosSupported())
        if (BleConnector.isBound()) {
            // getObjectNotNull returns a non-null object here, so mEnabled is read with no null
            // check.
            val bleSOSSettings = BleCache.getObjectNotNull(
                BleKey.SOS_SET,
                BleSOSSettings::class.java
            )
            tvRight?.text = switchStateText(bleSOSSettings.mEnabled)
        } else {
            tvRight?.text = ""
        }
    }

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        try {
            // A failure to register is only printed, and the row still attaches.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }

    @EventTag(tag = "sos_screen")
    fun onSOSChange(data: Any) {
        initView()
    }
}
