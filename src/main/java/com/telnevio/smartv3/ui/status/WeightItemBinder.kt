/*
 * Binds a weight card row by setting its label text, then hands the row's adapter position to the
 * activity.
 */
package com.telnevio.smartv3.ui.status

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

class WeightItemBinder(private val activity: EditCardActivity) : Function4<DslViewHolder,Int,DslAdapterItem,List<Any>,Unit> {
    override fun invoke(itemHolder: DslViewHolder, itemPosition: Int, item: DslAdapterItem, list: List<Any>) {
        itemHolder.tv(R.id.tvCard)?.setText(R.string.weight)

        // Runs even when the holder has no tvCard view, because only the label line skips on null.
        activity.addArray(itemPosition,"weight")
    }
}
