package com.brinomex.androidbase.adapter.recyclerview.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView row that keeps the views it has looked up.
 */
class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    val convertView: View get() = itemView

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun setText(viewId: Int, text: String?): ViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): ViewHolder {
        getView<View>(viewId).setOnClickListener(listener)
        return this
    }

    companion object {
        fun createViewHolder(context: Context, parent: ViewGroup, layoutId: Int): ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return ViewHolder(context, itemView)
        }
    }
}
