/*
 * Shows the device's do-not-disturb state in the right-hand text of a device settings row, and
 * hides the row when the product hides the feature or no device is bound. The row re-reads the
 * cached settings when the BLE connector reports a read or an update, but only while the item is
 * attached. It also re-reads them when the tagged "no_disturb_change" handler is called.
 */
package com.telnevio.smartv3.ui.device.item

import eventbus.EventTag
import extensions.toBoolean
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.formatTimeRange
import com.telnevio.smartv3.util.switchStateText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings

class NoDisturbItem : BaseDeviceItem() {
    /**
     * Added in onAttach and removed in onDetach, so BLE reports refresh only attached rows.
     */
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) {
            initView()
        }

        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            initView()
        }
    }

    override val initEvent: Boolean = true

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        // A failed registration is printed and swallowed, so the attach still completes.
        try {
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }

    override fun layoutId(): Int {
        return R.layout.device_item_disturb
    }

    override fun initView() {
        // The row is always hidden when the product hides the feature; otherwise it is hidden only
        // while no device is bound.
        setItemHidden(if (ProductManager.isNoDisturbHidden()) ProductManager.isNoDisturbHidden() else !BleConnector.isBound())
        if (BleConnector.isBound()) {
            val bleNoDisturbSettings =
                BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
            // With range support, an enabled first range shows as start-to-end time text and a
            // disabled one shows blank; without range support, only an on/off label is shown.
            if (ProductManager.isNoDisturbRangeSupported()) {
                if (bleNoDisturbSettings.mBleTimeRange1.mEnabled.toBoolean()) {
                    tvRight?.text = formatTimeRange(
                        bleNoDisturbSettings.mBleTimeRange1.mStartHour,
                        bleNoDisturbSettings.mBleTimeRange1.mStartMinute,
                        bleNoDisturbSettings.mBleTimeRange1.mEndHour,
                        bleNoDisturbSettings.mBleTimeRange1.mEndMinute,
                        ProjectManager.isWeatherEnabled()
                    )
                } else {
                    tvRight?.text = ""
                }
            } else {
                tvRight?.text = switchStateText(bleNoDisturbSettings.mBleTimeRange1.mEnabled)
            }
        } else {
            // With no bound device, the text is blanked to match the hidden row.
            tvRight?.text = ""
        }
    }

    @EventTag(tag = "no_disturb_change")
    fun onNoDisturbChange(data: Any) {
        initView()
    }
}
