package com.brinomex.androidbase.adapter.recyclerview.base

/**
 * One row kind of a [com.brinomex.androidbase.adapter.recyclerview.MultiItemTypeAdapter].
 */
interface ItemViewDelegate<T> {

    val itemViewLayoutId: Int

    fun isForViewType(item: T?, position: Int): Boolean

    fun convert(holder: ViewHolder, t: T, position: Int)
}
