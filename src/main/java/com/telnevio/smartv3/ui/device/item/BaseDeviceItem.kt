package com.telnevio.smartv3.ui.device.item

import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/**
 * A row of the device tab. [initView] shows the watch's value in [tvRight] and decides whether the
 * row is hidden; it runs when the row is bound and whenever the row's callbacks or events ask.
 * [onAttach]/[onDetach] run while the row's view is on screen (a row with [initEvent] receives its
 * EventTag events meanwhile).
 */
abstract class BaseDeviceItem : BaseDslItem() {

    /** The value text on the right of the row, once the row is bound. */
    var tvRight: TextView? = null

    @JvmName("tvRightView")
    fun getTvRight(): TextView? = tvRight

    @JvmName("updateItemHidden")
    fun setItemHidden(hidden: Boolean) {
        itemHidden = hidden
    }

    override fun bindView(itemHolder: DslViewHolder) {
        tvRight = itemHolder.tv(R.id.tvRight)
        initView()
    }

    override fun onItemViewAttachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onItemViewAttachedToWindow(itemHolder, itemPosition)
        onAttach(itemHolder, itemPosition)
    }

    override fun onItemViewDetachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        onDetach(itemHolder, itemPosition)
        super.onItemViewDetachedToWindow(itemHolder, itemPosition)
    }

    open fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {}

    open fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {}
}
