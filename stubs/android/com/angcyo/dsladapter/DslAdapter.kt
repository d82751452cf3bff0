// Stand-in for com.angcyo.dsladapter.DslAdapter (DslAdapter core): a RecyclerView.Adapter over lists of
// DslAdapterItem (header, data, footer). It shows the visible items (not hidden), or only its status item
// while loading/empty/failed, and a load-more item at the end when enabled. Each item's layout id is its
// view type; binding hands on to the item's itemBind.
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter(dataItems: List<DslAdapterItem>? = null) : RecyclerView.Adapter<DslViewHolder>() {

    val headerItems: MutableList<DslAdapterItem> = mutableListOf()
    val dataItems: MutableList<DslAdapterItem> = mutableListOf()
    val footerItems: MutableList<DslAdapterItem> = mutableListOf()

    /** The items shown, in order. */
    val adapterItems: MutableList<DslAdapterItem> = mutableListOf()

    var dslAdapterStatusItem: DslAdapterStatusItem = DslAdapterStatusItem()
        set(value) {
            field = value
            value.itemDslAdapter = this
        }

    var dslLoadMoreItem: DslLoadMoreItem = DslLoadMoreItem()
        set(value) {
            field = value
            value.itemDslAdapter = this
        }

    var _recyclerView: RecyclerView? = null

    /** Nesting depth of render calls; item changes inside them are shown once, at the end. */
    private var renderDepth = 0

    init {
        dslAdapterStatusItem.itemDslAdapter = this
        dslLoadMoreItem.itemDslAdapter = this
        dataItems?.let { addItems(this.dataItems, it) }
        updateItemDepend()
    }

    // ---- RecyclerView.Adapter ----

    override fun getItemCount(): Int = adapterItems.size

    override fun getItemViewType(position: Int): Int = adapterItems[position].itemLayoutId

    fun getItemData(position: Int): DslAdapterItem? = adapterItems.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DslViewHolder {
        val view = when {
            viewType == DslLoadMoreItem.PLAIN_VIEW_TYPE -> DslLoadMoreItem.plainView(parent)
            viewType <= DslAdapterStatusItem.PLAIN_VIEW_TYPE && viewType >= DslAdapterStatusItem.PLAIN_VIEW_TYPE - 3 ->
                DslAdapterStatusItem.plainView(parent, viewType)
            viewType == 0 || viewType == -1 -> FrameLayout(parent.context)
            else -> LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        }
        return DslViewHolder(view)
    }

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: List<Any>) {
        val item = adapterItems.getOrNull(position) ?: return
        item.itemDslAdapter = this
        item._itemSwipeMenuHelper = _recyclerView?.let { SwipeMenuHelper.helperOf(it) }
        item.itemBind(holder, position, item, payloads)
    }

    override fun onViewAttachedToWindow(holder: DslViewHolder) {
        adapterItems.getOrNull(holder.adapterPosition)?.onItemViewAttachedToWindow(holder, holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: DslViewHolder) {
        adapterItems.getOrNull(holder.adapterPosition)?.onItemViewDetachedToWindow(holder, holder.adapterPosition)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        _recyclerView = recyclerView
        val layout = recyclerView.layoutManager
        if (layout is GridLayoutManager && layout.spanSizeLookup is GridLayoutManager.DefaultSpanSizeLookup) {
            layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val span = adapterItems.getOrNull(position)?.itemSpanCount ?: 1
                    return if (span < 0) layout.spanCount else span.coerceAtMost(layout.spanCount)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (_recyclerView == recyclerView) _recyclerView = null
    }

    // ---- items ----

    private fun addItems(list: MutableList<DslAdapterItem>, items: List<DslAdapterItem>) {
        items.forEach { it.itemDslAdapter = this }
        list.addAll(items)
    }

    /** Adds an item at the end of the data items; one already there is not added again. */
    fun addLastItem(item: DslAdapterItem) {
        if (item in dataItems) return
        addItems(dataItems, listOf(item))
        updateItemDepend()
    }

    fun removeItem(item: DslAdapterItem) {
        removeItem(listOf(item))
    }

    fun removeItem(items: List<DslAdapterItem>) {
        val gone = items.toList()
        headerItems.removeAll(gone)
        dataItems.removeAll(gone)
        footerItems.removeAll(gone)
        updateItemDepend()
    }

    /** Replaces the data items. */
    fun resetItem(list: List<DslAdapterItem>) {
        dataItems.clear()
        addItems(dataItems, list)
        updateItemDepend()
    }

    fun clearItems() {
        dataItems.clear()
        updateItemDepend()
    }

    fun clearAllItems() {
        headerItems.clear()
        dataItems.clear()
        footerItems.clear()
        updateItemDepend()
    }

    /** Runs the action on this adapter, then shows the resulting items. */
    fun render(action: DslAdapter.() -> Unit) {
        renderDepth++
        try {
            action()
        } finally {
            renderDepth--
        }
        updateItemDepend()
    }

    /**
     * Items added by the action are tagged with [tag]; items that an earlier call with the same tag added
     * are removed first, so running it again replaces them.
     */
    fun updateAdapterWithDiff(tag: Int, action: DslAdapter.() -> Unit) {
        val old = singleUpdates.remove(tag).orEmpty()
        headerItems.removeAll(old)
        dataItems.removeAll(old)
        footerItems.removeAll(old)
        val before = (headerItems + dataItems + footerItems).toSet()
        render(action)
        singleUpdates[tag] = (headerItems + dataItems + footerItems).filter { it !in before }
    }

    private val singleUpdates = HashMap<Int, List<DslAdapterItem>>()

    /** Recomputes the shown items (status, hidden, load more) and re-binds the list. */
    fun updateItemDepend() {
        if (renderDepth > 0) return
        adapterItems.clear()
        if (dslAdapterStatusItem.isInStateLayout()) {
            adapterItems.add(dslAdapterStatusItem)
        } else {
            (headerItems + dataItems + footerItems).filterTo(adapterItems) { !it.itemHidden }
            if (dslLoadMoreItem.itemEnableLoadMore) adapterItems.add(dslLoadMoreItem)
        }
        notifyDataSetChanged()
    }

    fun notifyDataChanged() {
        updateItemDepend()
    }

    /** Re-binds one item, if it is shown. */
    fun notifyItemChanged(item: DslAdapterItem, payload: Any? = null) {
        val index = adapterItems.indexOf(item)
        if (index >= 0) notifyItemChanged(index, payload)
    }

    // ---- status and load more ----

    /** 0 shows the items; 1 empty, 2 loading, 3 error show the status item alone. */
    fun setAdapterStatus(status: Int) {
        if (dslAdapterStatusItem.itemState == status) return
        dslAdapterStatusItem.itemState = status
        updateItemDepend()
    }

    fun setLoadMoreEnable(enable: Boolean = true) {
        if (dslLoadMoreItem.itemEnableLoadMore == enable) return
        dslLoadMoreItem.itemEnableLoadMore = enable
        updateItemDepend()
    }

    /** 0 normal (loads again when shown), 1 loading, 2 no more data, 3 error. */
    fun setLoadMore(status: Int) {
        dslLoadMoreItem.itemState = status
        notifyItemChanged(dslLoadMoreItem)
    }
}
