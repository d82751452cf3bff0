// Stand-in for com.angcyo.dsladapter.SwipeMenuHelper (DslAdapter core): swipe menus for the items of a
// RecyclerView whose DslAdapterItem has itemSwipeMenuFlag set. The item layout's root is a ViewGroup whose
// last child is the content and whose other children are the menu behind it, on the right: a swipe to the
// left slides the content aside by the menu's width and leaves the menu showing until it is closed.
package com.angcyo.dsladapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

class SwipeMenuHelper(val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {
    companion object {
        const val SWIPE_MENU_LEFT = 4

        private val helpers = WeakHashMap<RecyclerView, SwipeMenuHelper>()

        /** Installs swipe menus on [recyclerView] (once) and returns its helper. */
        @JvmStatic
        fun install(recyclerView: RecyclerView?): SwipeMenuHelper? {
            recyclerView ?: return null
            return helpers.getOrPut(recyclerView) {
                SwipeMenuHelper(recyclerView).also { recyclerView.addOnItemTouchListener(it) }
            }
        }

        internal fun helperOf(recyclerView: RecyclerView): SwipeMenuHelper? = helpers[recyclerView]
    }

    /** The holder whose menu is open. */
    private var openHolder: DslViewHolder? = null
    private var downX = 0f
    private var downY = 0f
    private var touched: DslViewHolder? = null

    private fun content(holder: DslViewHolder): View? =
        (holder.itemView as? ViewGroup)?.takeIf { it.childCount > 1 }?.let { it.getChildAt(it.childCount - 1) }

    private fun menuWidth(holder: DslViewHolder): Int {
        val group = holder.itemView as? ViewGroup ?: return 0
        var width = 0
        for (i in 0 until group.childCount - 1) width = maxOf(width, group.getChildAt(i).width)
        return width
    }

    private fun swipeFlag(holder: DslViewHolder): Int {
        val adapter = recyclerView.adapter as? DslAdapter ?: return 0
        return adapter.getItemData(holder.adapterPosition)?.itemSwipeMenuFlag ?: 0
    }

    /** Opens the menu of this holder (closing any other). */
    fun openSwipeMenu(holder: DslViewHolder) {
        if (openHolder != holder) closeSwipeMenu()
        val content = content(holder) ?: return
        content.translationX = -menuWidth(holder).toFloat()
        openHolder = holder
    }

    /** Closes the menu of this holder. */
    fun closeSwipeMenu(holder: DslViewHolder) {
        content(holder)?.translationX = 0f
        if (openHolder == holder) openHolder = null
    }

    /** Closes the open menu, if any. */
    fun closeSwipeMenu() {
        openHolder?.let { closeSwipeMenu(it) }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                touched = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildViewHolder(it) as? DslViewHolder }
                if (openHolder != null && openHolder != touched) {
                    closeSwipeMenu()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val holder = touched ?: return false
                val dx = e.x - downX
                val slop = ViewConfiguration.get(rv.context).scaledTouchSlop
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.y - downY) &&
                    swipeFlag(holder) and SWIPE_MENU_LEFT != 0) {
                    if (dx < 0) openSwipeMenu(holder) else closeSwipeMenu(holder)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (e.actionMasked == MotionEvent.ACTION_MOVE) {
            val holder = touched ?: return
            if (e.x - downX < 0) openSwipeMenu(holder) else closeSwipeMenu(holder)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
