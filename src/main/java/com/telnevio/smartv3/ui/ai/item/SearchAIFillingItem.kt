package com.telnevio.smartv3.ui.ai.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunction

/** A suggestion while the search is typed: the function's title (the click is set by the list). */
class SearchAIFillingItem : BaseDslItem() {
    override fun layoutId(): Int = R.layout.ai_item_search_filling

    override fun bindView(itemHolder: DslViewHolder) {
        val f = itemData as? AIFunction ?: return
        itemHolder.tv(R.id.ai_function_title)?.text = f.title
        itemHolder.tv(R.id.ai_function_desc)?.text = f.desc
    }
}
