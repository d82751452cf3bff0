package com.telnevio.smartv3.ui.device.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** A 4 dp gap between groups of rows. */
class SplitLine4DPItem : BaseDslItem() {
    override fun layoutId() = R.layout.device_item_split_line_4dp

    override fun bindView(itemHolder: DslViewHolder) {}
}
