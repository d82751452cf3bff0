package com.telnevio.smartv3.ui.me.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.ui.me.MainMeFragment

/** An item of the Me tab whose rows [rowIds] report their clicks to [mOnClick]. */
abstract class MeRowsItem(private vararg val rowIds: Int) : BaseDslItem() {

    var mOnClick: MainMeFragment? = null

    override fun bindView(itemHolder: DslViewHolder) {
        rowIds.forEach { id -> itemHolder.click(id) { mOnClick?.onItemClick(id) } }
    }
}
