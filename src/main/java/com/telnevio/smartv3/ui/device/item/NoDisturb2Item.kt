/*
 * Shows a do-not-disturb row in a device settings list, hiding it when the product lacks the
 * feature and filling its right-hand text from cached settings. initView builds that text and is
 * rerun when the device reports or returns settings and on the "no_disturb_change" event tag. The
 * BLE callback is registered on attach and removed on detach, so only attached items refresh from
 * the device.
 */
package com.telnevio.smartv3.ui.device.item

import eventbus.EventTag

import extensions.toBoolean

import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.switchStateText
import com.telnevio.smartv3.util.timeRangeText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings

class NoDisturb2Item : BaseDeviceItem() {

    override val initEvent: Boolean
        get() = true

    override fun initView() {
        // Visibility is set before the bound check, so the row hides for unsupported products even
        // while unbound.
        setItemHidden(!ProductManager.isNoDisturbSupported())
        if (BleConnector.isBound()) {
            // The text comes only from the cache under NO_DISTURB_RANGE; nothing is requested from
            // the device here.
            val noDisturbSettings = BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
            if (ProductManager.isNoDisturbSupported()) {
                // Order of choice: if the master switch is on, its state text wins. Otherwise,
                // with range support, an enabled first range shows as a start–end time text and a
                // disabled one shows its off state. Without range support, the master switch's off
                // state shows.
                if (noDisturbSettings.mEnabled.toBoolean()) {
                    getTvRight()?.text = switchStateText(noDisturbSettings.mEnabled)
                } else {
                    if (ProductManager.isNoDisturbRangeSupported()) {
                        if (noDisturbSettings.mBleTimeRange1.mEnabled.toBoolean()) {
                            getTvRight()?.text = timeRangeText(
                                noDisturbSettings.mBleTimeRange1.mStartHour,
                                noDisturbSettings.mBleTimeRange1.mStartMinute,
                                noDisturbSettings.mBleTimeRange1.mEndHour,
                                noDisturbSettings.mBleTimeRange1.mEndMinute,
                                ProjectManager.isWeatherEnabled()
                            )
                        } else {
                            getTvRight()?.text = switchStateText(noDisturbSettings.mBleTimeRange1.mEnabled)
                        }
                    } else {
                        getTvRight()?.text = switchStateText(noDisturbSettings.mEnabled)
                    }
                }
            } else {
                // Blank text here and when unbound clears any summary left from an earlier call.
                getTvRight()?.text = ""
            }
        } else {
            getTvRight()?.text = ""
        }
    }

    // Refreshes the summary whenever the device reports its do-not-disturb settings
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            initView()
        }

        override fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) {
            initView()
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
        // The callback is removed before the parent detaches, reversing the order used in
        // onAttach.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }


    @EventTag(tag = "no_disturb_change")
    fun onNoDisturbChange(data: Any) {
        initView()
    }

    override fun layoutId(): Int {
        return R.layout.device_item_disturb2
    }
}
