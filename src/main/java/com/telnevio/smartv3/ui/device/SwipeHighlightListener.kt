/*
 * Gives a list row a highlight background when a swipe on it starts; nothing is reset when the
 * swipe ends.
 */
package com.telnevio.smartv3.ui.device

import com.baoyz.swipemenulistview.SwipeMenuLayout
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.telnevio.smartv3.R

class SwipeHighlightListener(
    private val listView: SwipeMenuListView
) : SwipeMenuListView.OnSwipeListener {

    override fun onSwipeStart(position: Int) {
        // 找到对应的 item View
        val itemView = listView.getChildAt(position - listView.firstVisiblePosition)
        if (itemView != null && itemView is SwipeMenuLayout) {
            itemView.setBackgroundResource(R.drawable.swipe_menu_layout_color)
        }
    }

    override fun onSwipeEnd(position: Int) {

    }
}
