package com.brinomex.androidbase.adapter.recyclerview

import android.content.Context
import androidx.annotation.LayoutRes
import com.brinomex.androidbase.adapter.recyclerview.base.ItemViewDelegate
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder

/**
 * A RecyclerView adapter with one row layout: subclasses bind each row in [convert].
 */
abstract class CommonAdapter<T>(context: Context?, @LayoutRes protected val mLayoutId: Int, list: List<T>) :
    MultiItemTypeAdapter<T>(context, list) {

    init {
        addItemViewDelegate(object : ItemViewDelegate<T> {
            override val itemViewLayoutId: Int get() = mLayoutId

            override fun isForViewType(item: T?, position: Int): Boolean = true

            override fun convert(holder: ViewHolder, t: T, position: Int) {
                this@CommonAdapter.convert(holder, t, position)
            }
        })
    }

    abstract override fun convert(holder: ViewHolder, t: T, position: Int)
}
