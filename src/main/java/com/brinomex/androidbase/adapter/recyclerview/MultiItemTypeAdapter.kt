package com.brinomex.androidbase.adapter.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.adapter.recyclerview.base.ItemViewDelegate
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder

/**
 * A RecyclerView adapter whose rows come in kinds: each item is bound by the first delegate, in
 * the order added, that takes it.
 */
open class MultiItemTypeAdapter<T>(protected val mContext: Context?, list: List<T>) : RecyclerView.Adapter<ViewHolder>() {

    val datas: List<T> = list

    private val delegates = linkedMapOf<Int, ItemViewDelegate<T>>()

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun addItemViewDelegate(viewType: Int, delegate: ItemViewDelegate<T>): MultiItemTypeAdapter<T> {
        delegates[viewType] = delegate
        return this
    }

    fun addItemViewDelegate(delegate: ItemViewDelegate<T>): MultiItemTypeAdapter<T> =
        addItemViewDelegate(delegates.size, delegate)

    override fun getItemViewType(position: Int): Int {
        val item = datas[position]
        for ((type, delegate) in delegates) {
            if (delegate.isForViewType(item, position)) return type
        }
        throw IllegalArgumentException("No ItemViewDelegate takes the item at position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val delegate = delegates[viewType] ?: throw IllegalArgumentException("No ItemViewDelegate for view type $viewType")
        val holder = ViewHolder.createViewHolder(mContext ?: parent.context, parent, delegate.itemViewLayoutId)
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) mOnItemClickListener?.onItemClick(v, holder, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, datas[position], position)
    }

    open fun convert(holder: ViewHolder, t: T, position: Int) {
        delegates[holder.itemViewType]?.convert(holder, t, position)
    }

    override fun getItemCount(): Int = datas.size
}
