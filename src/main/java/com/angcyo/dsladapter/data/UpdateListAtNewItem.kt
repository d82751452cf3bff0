/*
 * Wraps a three-argument item initializer as a one-argument callback, binding the data and index
 * at construction.
 */
package com.angcyo.dsladapter.data

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 在[updateOrCreateItemByClass]中调用此函数, 使用数据和索引初始化Item
 * */
class UpdateListAtNewItem(private val initItem: Function3<DslAdapterItem, Any?, Int, Unit>,
                          private val data: Any?,
                          private val index: Int) : Function1<DslAdapterItem, Unit> {
    override fun invoke(updateOrCreateItemByClass: DslAdapterItem) {
        // Passes the item first, then the stored data and index.
        initItem.invoke(updateOrCreateItemByClass, data, index)
    }
}
