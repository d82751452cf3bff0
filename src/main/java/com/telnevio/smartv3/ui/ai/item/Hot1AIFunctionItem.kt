package com.telnevio.smartv3.ui.ai.item

import com.telnevio.smartv3.R

/** The first hot function of the AI tab, shown large; a click runs it. */
class Hot1AIFunctionItem : HotAIFunctionItem() {
    override fun layoutId(): Int = R.layout.ai_item_hot1
}
