/*
 * Binds one FileStruct row by writing its name into R.id.tv. A click on the delete button passes a
 * DeleteDialogAction to activity.doTransfer.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.jieli.jl_filebrowse.bean.FileStruct
import com.telnevio.smartv3.R

class ItemBinder(
    private val item: FileStruct,
    private val activity: EBookManagerActivity
) : (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, list: List<Any>) {
        itemHolder.tv(R.id.tv)?.text = item.name
        // The listener captures itemPosition as it was at bind time.
        itemHolder.img(R.id.btn_delete)?.setOnClickListener {
            activity.doTransfer(
                DeleteDialogAction(
                    activity,
                    itemPosition
                )
            )
        }
    }
}
