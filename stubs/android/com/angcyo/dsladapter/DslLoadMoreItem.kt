// Stand-in for com.angcyo.dsladapter.DslLoadMoreItem (DslAdapter core): the last item of a DslAdapter with
// load-more enabled; when it comes into view in the normal state it turns to loading and calls onLoadMore.
package com.angcyo.dsladapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

open class DslLoadMoreItem : DslAdapterItem() {
    companion object {
        const val LOAD_MORE_NORMAL = 0
        const val LOAD_MORE_LOADING = 1
        const val LOAD_MORE_NO_MORE = 2
        const val LOAD_MORE_ERROR = 3

        internal const val PLAIN_VIEW_TYPE = -0x5d60

        internal fun plainView(parent: ViewGroup): View {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            frame.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return frame
        }
    }

    init {
        itemLayoutId = PLAIN_VIEW_TYPE
        itemSpanCount = -1
    }

    var itemEnableLoadMore: Boolean = false

    var itemState: Int = LOAD_MORE_NORMAL

    /** Called when more data should be loaded. */
    var onLoadMore: ((DslViewHolder) -> Unit)? = null

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        if (itemLayoutId == PLAIN_VIEW_TYPE) {
            (itemHolder.itemView as? ViewGroup)?.getChildAt(0)?.visibility =
                if (itemState == LOAD_MORE_NORMAL || itemState == LOAD_MORE_LOADING) View.VISIBLE else View.GONE
        }
        if (itemAttached) loadMoreIfNormal(itemHolder)
    }

    override fun onItemViewAttachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onItemViewAttachedToWindow(itemHolder, itemPosition)
        loadMoreIfNormal(itemHolder)
    }

    private fun loadMoreIfNormal(itemHolder: DslViewHolder) {
        if (itemEnableLoadMore && itemState == LOAD_MORE_NORMAL) {
            itemState = LOAD_MORE_LOADING
            onLoadMore?.invoke(itemHolder)
        }
    }
}
