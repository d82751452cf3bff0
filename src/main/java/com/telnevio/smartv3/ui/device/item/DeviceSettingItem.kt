package com.telnevio.smartv3.ui.device.item

import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

/**
 * A plain row of the device tab: a title, the watch's value from [value] on the right, hidden while
 * [hidden] answers true.
 */
open class DeviceSettingItem(
    private val title: Int,
    private val hidden: () -> Boolean = { false },
    private val value: () -> CharSequence = { "" },
) : BaseDeviceItem() {

    override fun layoutId() = R.layout.device_item_setting

    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.tv(R.id.tvTitle)?.setText(title)
        super.bindView(itemHolder)
    }

    override fun initView() {
        itemHidden = hidden()
        tvRight?.text = value()
    }
}
