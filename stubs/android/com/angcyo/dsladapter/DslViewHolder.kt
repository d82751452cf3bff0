// Stand-in for com.angcyo.dsladapter.DslViewHolder (DslAdapter core): a RecyclerView.ViewHolder with
// cached view look-ups, a click helper and posting on the item view.
package com.angcyo.dsladapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View?>()

    /** The view with this id under the item view (cached), or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> v(@IdRes resId: Int): T? {
        var view = views.get(resId)
        if (view == null) {
            view = itemView.findViewById(resId)
            views.put(resId, view)
        }
        return view as T?
    }

    fun view(@IdRes resId: Int): View? = v<View>(resId)

    fun tv(@IdRes resId: Int): TextView? = v<TextView>(resId)

    fun img(@IdRes resId: Int): ImageView? = v<ImageView>(resId)

    /** Sets a click listener on the view with this id. */
    fun click(@IdRes id: Int, listener: (View) -> Unit) {
        view(id)?.setOnClickListener { listener(it) }
    }

    fun post(action: () -> Unit) {
        itemView.post { action() }
    }

    fun postDelay(delay: Long, action: () -> Unit) {
        itemView.postDelayed({ action() }, delay)
    }
}
