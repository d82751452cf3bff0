/*
 * Sets the given DslAdapterItem's itemBindOverride to an ItemBinder for this file and activity, so
 * each item binds its own FileStruct.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapterItem
import com.jieli.jl_filebrowse.bean.FileStruct

class ItemBindSetup(
    private val item: FileStruct,
    private val activity: EBookManagerActivity
) : (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemBindOverride = ItemBinder(
            item,
            activity
        )
    }

}
