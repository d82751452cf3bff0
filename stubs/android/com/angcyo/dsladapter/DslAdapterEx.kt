// Stand-in for the item adders of com.angcyo.dsladapter (DslAdapter core): dslItem.
package com.angcyo.dsladapter

import androidx.annotation.LayoutRes

/** Adds an item of this layout, configured by [config], at the end of the data items. */
fun DslAdapter.dslItem(@LayoutRes layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem {
    val item = DslAdapterItem()
    item.itemLayoutId = layoutId
    item.config()
    addLastItem(item)
    return item
}

/** Adds [dslItem], configured by [config], at the end of the data items. */
fun <T : DslAdapterItem> DslAdapter.dslItem(dslItem: T, config: T.() -> Unit = {}): T {
    dslItem.config()
    addLastItem(dslItem)
    return dslItem
}
