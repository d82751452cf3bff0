package com.telnevio.smartv3.ui.ai.item

import android.app.Activity
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.toAIFunction

/** A hot function of the AI tab; a click runs it. */
open class HotAIFunctionItem : BaseDslItem() {
    init {
        // A click runs the function, unless the list sets its own itemClick.
        itemClick = { view -> (itemData as? AIFunction)?.let { (view.context as? Activity)?.toAIFunction(it) } }
    }

    override fun layoutId(): Int = R.layout.ai_item_function

    override fun bindView(itemHolder: DslViewHolder) {
        val f = itemData as? AIFunction ?: return
        itemHolder.tv(R.id.ai_function_title)?.text = f.title
        itemHolder.tv(R.id.ai_function_desc)?.text = f.desc
    }
}
