package com.brinomex.androidbase.list

import app.adapter.ViewHolder2
import androidx.annotation.LayoutRes

/**
 * What a list screen gives its list: the items, the row layout and how one row is bound.
 */
interface ListItemHost<T> {

    fun initList(): MutableList<T>

    @LayoutRes
    fun itemLayoutId(): Int

    fun initItem(holder: ViewHolder2, item: T, position: Int)
}
