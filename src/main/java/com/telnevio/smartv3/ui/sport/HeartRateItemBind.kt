/*
 * Binds a sport-data row by setting the heart-rate label and the icon that the item's config
 * chose, which is the "n" variant when the order is 0.
 */
package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

class HeartRateItemBind(private val showImage: Int) : (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(itemHolder: DslViewHolder, position: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        itemHolder.tv(R.id.tv)?.setText(R.string.heart_rate)
        // showImage is a drawable resource id; missing views are skipped.
        itemHolder.img(R.id.iv)?.setImageResource(showImage)
    }
}
