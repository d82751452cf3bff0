// Stand-in for com.angcyo.dsladapter.DslAdapterItem (DslAdapter core): one item of a DslAdapter: its layout,
// data, grouping, hidden/selected state, click and bind callbacks, and the swipe-menu flags.
package com.angcyo.dsladapter

import android.view.View

open class DslAdapterItem {

    /** The adapter this item was added to. */
    var itemDslAdapter: DslAdapter? = null

    /** The layout inflated for this item; it is also the view type. */
    open var itemLayoutId: Int = -1

    var itemData: Any? = null

    var itemTag: String? = null

    /** The groups the item belongs to; a group head heads the items of its groups. */
    var itemGroups: List<String> = listOf()

    var itemIsGroupHead: Boolean = false

    /** Whether a group head hovers (sticks) at the top while its group scrolls. */
    var itemIsHover: Boolean = false

    /** Cells taken in a grid; -1 takes the whole row. */
    var itemSpanCount: Int = 1

    /** A hidden item stays in the adapter's lists but is not shown. */
    var itemHidden: Boolean = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) itemDslAdapter?.updateItemDepend()
        }

    var itemIsSelected: Boolean = false

    /** Directions the item's swipe menu opens in (4 = to the left). */
    var itemSwipeMenuFlag: Int = 0

    /** The swipe-menu helper of the RecyclerView showing this item, once it is bound there. */
    var _itemSwipeMenuHelper: SwipeMenuHelper? = null

    var itemClick: ((View) -> Unit)? = null

    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? = null

    var itemBind: (itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit =
        { itemHolder, itemPosition, adapterItem, payloads ->
            onItemBind(itemHolder, itemPosition, adapterItem, payloads)
            itemBindOverride?.invoke(itemHolder, itemPosition, adapterItem, payloads)
        }

    /** Whether the item's view is inside the visible area of its RecyclerView. */
    var itemAttached: Boolean = false
        private set

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        val click = itemClick
        if (click == null) {
            itemHolder.itemView.setOnClickListener(null)
            itemHolder.itemView.isClickable = false
        } else {
            // The item's itemClick at the time of the click, so a handler may swap itself.
            itemHolder.itemView.setOnClickListener { itemClick?.invoke(it) }
        }
    }

    open fun onItemViewAttachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        itemAttached = true
    }

    open fun onItemViewDetachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        itemAttached = false
    }

    /** Selects or deselects the item and re-binds it. */
    fun updateItemSelector(select: Boolean, notifyUpdate: Boolean = true) {
        itemIsSelected = select
        if (notifyUpdate) updateAdapterItem()
    }

    /** Re-binds this item's view, if it is shown. */
    fun updateAdapterItem(payload: Any? = null) {
        itemDslAdapter?.notifyItemChanged(this, payload)
    }
}
