package com.brinomex.androidbase.dsl

import androidx.annotation.LayoutRes
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import eventbus.EventBusProvider

/**
 * A list item with its own layout ([layoutId]) and binding ([bindView]). An item whose [initEvent]
 * is true receives the event bus's posts on its EventTag methods while its view is attached.
 */
abstract class BaseDslItem : DslAdapterItem() {

    open val initEvent: Boolean = false

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun bindView(itemHolder: DslViewHolder)

    open fun initView() {}

    override var itemLayoutId: Int
        get() = layoutId()
        set(_) {}

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        bindView(itemHolder)
    }

    override fun onItemViewAttachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onItemViewAttachedToWindow(itemHolder, itemPosition)
        if (initEvent) EventBusProvider.eventBus().register(this)
    }

    override fun onItemViewDetachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        if (initEvent) EventBusProvider.eventBus().unregister(this)
        super.onItemViewDetachedToWindow(itemHolder, itemPosition)
    }
}
