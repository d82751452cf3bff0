/*
 * Sets up the header adapter item for one contact group: it joins that group, is marked as a hover
 * item, and binds through ContactGroupBindOverride.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.ui.contactpicker.ContactResult

class ContactGroupItemInit(private val result: ContactResult) : (DslAdapterItem) -> Unit {
    override fun invoke(adapterItem: DslAdapterItem) {
        adapterItem.itemGroups = mutableListOf(result.itemGroups)
        adapterItem.itemIsHover = true
        adapterItem.itemBindOverride = ContactGroupBindOverride(result)
    }
}
