/*
 * Binds a list row to the time label and to an icon that the caller picks, setting both views each
 * time the adapter binds the row.
 */
package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

class TimeItemBind(val showImage: Int) : Function4<DslViewHolder, Int, DslAdapterItem, List<Any>, Unit> {
    override fun invoke(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        // The ?. calls skip any view the row layout does not contain.
        itemHolder.tv(R.id.tv)?.setText(R.string.time)
        // showImage is a drawable resource id passed in by TimeItemConfig.
        itemHolder.img(R.id.iv)?.setImageResource(showImage)

    }
}
