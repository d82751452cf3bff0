/*
 * Shows the device's incoming call ring setting as text in a device list row, hidden when the
 * product lacks support, and refreshes it whenever the BLE connector reports that the ring value
 * was read or updated.
 */
package com.telnevio.smartv3.ui.device.item

import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.toIncomingCallRingText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class IncomingCallRingItem : BaseDeviceItem() {

    /**
     * Both callbacks ignore the passed value and redraw from the cached value in initView.
     */
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onIncomingCallRingUpdate(value: Int) {
            initView()
        }

        override fun onReadIncomingCallRing(value: Int) {
            initView()
        }
    }

    override fun layoutId(): Int {
        return R.layout.device_item_incoming_call_ring
    }

    override fun initView() {
        itemHidden = !ProductManager.isIncomingCallRingSupported()
        // When not bound, the right text is left empty instead of showing a cached value.
        if (BleConnector.isBound()) {
            tvRight?.text = BleCache.getInt(BleKey.INCOMING_CALL_RING).toIncomingCallRingText()
        } else {
            tvRight?.text = ""
        }
    }

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        // This is paired with the removal in onDetach, so only attached rows redraw.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }
}
