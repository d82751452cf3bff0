// Stand-in for com.angcyo.dsladapter.DslAdapterStatusItem (DslAdapter core): the item a DslAdapter shows
// alone while it is loading, empty or failed. A state with no layout in itemStateLayoutMap shows a plain
// view (a spinner while loading, nothing otherwise).
package com.angcyo.dsladapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

open class DslAdapterStatusItem : DslAdapterItem() {
    companion object {
        const val ADAPTER_STATUS_NONE = 0
        const val ADAPTER_STATUS_EMPTY = 1
        const val ADAPTER_STATUS_LOADING = 2
        const val ADAPTER_STATUS_ERROR = 3

        /** View types of the plain views (no layout given), one per state. */
        internal const val PLAIN_VIEW_TYPE = -0x5d50

        internal fun plainView(parent: ViewGroup, viewType: Int): View {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (viewType == PLAIN_VIEW_TYPE - ADAPTER_STATUS_LOADING) {
                frame.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            return frame
        }
    }

    /** State -> layout. */
    val itemStateLayoutMap: MutableMap<Int, Int> = hashMapOf()

    var itemState: Int = ADAPTER_STATUS_NONE

    /** Whether the status item is used at all. */
    var itemEnable: Boolean = true

    override var itemLayoutId: Int
        get() = itemStateLayoutMap[itemState]?.takeIf { it != 0 } ?: (PLAIN_VIEW_TYPE - itemState)
        set(value) {
            itemStateLayoutMap[itemState] = value
        }

    /** Whether the adapter should show this item instead of its data. */
    open fun isInStateLayout(): Boolean = itemEnable && itemState != ADAPTER_STATUS_NONE
}
