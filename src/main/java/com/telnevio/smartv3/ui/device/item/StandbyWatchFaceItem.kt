/*
 * A device list row that shows whether the standby watch face is enabled, and hides itself when
 * the product does not support that feature. Each refresh goes through initView. It runs again
 * when the watch reports a read or an update of the setting, through a callback registered while
 * the row is attached, and on the "standby_watchface_change" event.
 */
package com.telnevio.smartv3.ui.device.item

import eventbus.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.toStandbyEnableText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet

class StandbyWatchFaceItem : BaseDeviceItem() {
    override fun initView() {
        // The hidden flag is recomputed on every refresh, not only on first display.
        itemHidden = !ProductManager.isStandbyWatchFaceSupported()
        val set: BleStandbyWatchFaceSet
        if (BleConnector.isBound()) {
            // Reads the locally cached setting rather than asking the watch, so the text shows the
            // last stored value.
            set = BleCache.getObjectNotNull(
                BleKey.STANDBY_WATCH_FACE_SET,
                BleStandbyWatchFaceSet::class.java
            )
            tvRight?.text = toStandbyEnableText(set.mStandbyEnable)
        } else {
            // Clearing the text while unbound keeps an earlier value from staying on screen.
            tvRight?.text = ""
        }
    }

    override fun layoutId(): Int {
        return R.layout.device_item_standby_watchface
    }

    /**
     * Both handlers ignore the object passed in and redraw from the cache.
     */
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onReadStandbyWatchFaceSet(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
            initView()
        }

        override fun onStandbyWatchFaceSetUpdate(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
            initView()
        }
    }

    override val initEvent: Boolean = true

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        try {
            // A failure here is only logged, and the row then misses updates from the watch.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        // Removing the callback matches the one added in onAttach, so a detached row gets no more
        // refreshes from the watch.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }

    @EventTag(tag = "standby_watchface_change")
    fun onStandbyWatchFaceChange(data: Any) {
        initView()
    }
}
