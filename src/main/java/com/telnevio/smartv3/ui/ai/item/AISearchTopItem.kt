/*
 * Draws the history as plain rows in a LinearLayout rather than a nested list. Each bind empties
 * the container and inflates one suggestion row per record, and their clicks call back into the
 * hosting SearchFuncActivity.
 */
package com.telnevio.smartv3.ui.ai.item

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.SearchFuncActivity

/**
 * The search history: the [records] searched before, newest first; a click on one searches it
 * again, and the clear button empties the history.
 */
class AISearchTopItem(private val records: MutableList<String>) : BaseDslItem() {
    override fun layoutId(): Int = R.layout.ai_item_search_top

    override fun bindView(itemHolder: DslViewHolder) {
        // With any other host the rows still show, but the clicks do nothing.
        val activity = itemHolder.itemView.context as? SearchFuncActivity
        val list = itemHolder.v<LinearLayout>(R.id.ai_search_records) ?: return
        // Binding can run again on the same holder, so the old rows are removed to keep them from
        // piling up.
        list.removeAllViews()
        records.forEach { record ->
            val view = LayoutInflater.from(list.context).inflate(R.layout.ai_item_search_filling, list, false)
            view.findViewById<TextView>(R.id.ai_function_title).text = record
            view.setOnClickListener { activity?.search(record, true) }
            list.addView(view)
        }
        itemHolder.click(R.id.ai_search_clear) {
            activity?.clearRecords()
        }
    }
}
