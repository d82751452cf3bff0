package com.telnevio.smartv3.ui.device.item

import android.view.View
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceListManager
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * A saved watch in the device manager: its name, address and state (connected, or a reconnect
 * button) and a delete button; both buttons go to the listener.
 */
class MultiDeviceInfoItem(val info: BleDeviceInfo) : BaseDslItem() {

    interface ItemClickListener {
        fun onClick(view: View)
    }

    private var mListener: ItemClickListener? = null

    fun setOnClickListener(listener: ItemClickListener) {
        mListener = listener
    }

    override fun layoutId() = R.layout.item_multi_device_info

    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.tv(R.id.tv_name)?.text = info.mBleName
        itemHolder.tv(R.id.tv_address)?.text = info.mBleAddress
        val connected = DeviceListManager.isConnected(info)
        itemHolder.tv(R.id.tv_state)?.setText(if (connected) R.string.device_connected else R.string.device_disconnected)
        itemHolder.view(R.id.tv_reconnect)?.visibility = if (connected) View.GONE else View.VISIBLE
        itemHolder.click(R.id.tv_reconnect) { mListener?.onClick(it) }
        itemHolder.click(R.id.btn_delete) { mListener?.onClick(it) }
    }
}
