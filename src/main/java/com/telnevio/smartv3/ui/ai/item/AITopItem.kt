package com.telnevio.smartv3.ui.ai.item

import android.content.Intent
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.SearchFuncActivity

/** The head of the AI tab: its title and the search box, which opens [SearchFuncActivity]. */
class AITopItem : BaseDslItem() {
    override fun layoutId(): Int = R.layout.ai_item_top

    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.click(R.id.ai_search) {
            it.context.startActivity(Intent(it.context, SearchFuncActivity::class.java))
        }
    }
}
