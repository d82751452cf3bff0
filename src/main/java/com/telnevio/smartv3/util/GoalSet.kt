/*
 * Fills a WheelView with goals 1000 to 30000 in steps of 1000, three rows visible, starting at
 * index i.
 */
package com.telnevio.smartv3.util

import com.telnevio.smartv3.view.WheelView.WheelView

val items: List<String> =
    ArrayList<String>(30).apply { for (i in 0 until 30) add(((i + 1) * 1000).toString()) }

fun setupWheel(wv: WheelView, i: Int) {
    wv.apply {
        setItems(items)
        setVisibleCount(3)
        setInitPosition(i)
    }
}
