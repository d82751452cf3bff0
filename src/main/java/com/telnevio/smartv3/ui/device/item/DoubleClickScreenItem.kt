/*
 * Shows a device settings row that reports whether double-click screen wake is enabled. initView
 * hides the row when the product lacks support, and shows the cached setting only while bound,
 * otherwise clearing the text. A BLE callback added in onAttach and removed in onDetach, plus the
 * "double_click_screen" event, each rerun initView so the row follows device reads, updates and
 * in-app changes.
 */
package com.telnevio.smartv3.ui.device.item

import eventbus.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.toEnabledText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDoubleScreenSettings

//双击亮屏
class DoubleClickScreenItem : BaseDeviceItem() {
    override val initEvent: Boolean = true

    /**
     * Both callbacks ignore the settings they receive and reread the cache through initView.
     */
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onDoubleScreenSettingsUpdate(doubleScreenSettings: BleDoubleScreenSettings) {
            initView()
        }

        override fun onReadDoubleScreenSettings(doubleScreenSettings: BleDoubleScreenSettings) {
            initView()
        }
    }

    override fun initView() {
        itemHidden = !ProductManager.isDoubleScreenSupported()
        if (BleConnector.isBound()) {
            val settings: BleDoubleScreenSettings = BleCache.getObjectNotNull(
                BleKey.DOUBLE_SCREEN,
                BleDoubleScreenSettings::class.java
            )
            // Only the first time range's enabled flag decides the shown text.
            tvRight?.text = toEnabledText(settings.mBleTimeRange1.mEnabled)
        } else {
            tvRight?.text = ""
        }
    }

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        // Registration failures are printed rather than thrown, so the row still attaches.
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

    @EventTag(tag = "double_click_screen")
    fun onDoubleClickChange(data: Any) {
        initView()
    }

    override fun layoutId() = R.layout.device_item_doubleclick_screen
}
