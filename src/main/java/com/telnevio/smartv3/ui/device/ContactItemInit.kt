/*
 * Sets up a contact adapter item: it puts the item in its contact's group and installs a
 * ContactItemBindOverride that holds this same item, so a later delete removes it.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.ui.contactpicker.ContactResult

class ContactItemInit(private val result: ContactResult, private val adapter: DslAdapter, private val activity: ContactListV2Activity) : (DslAdapterItem) -> Unit {
    override fun invoke(adapterItem: DslAdapterItem) {
        adapterItem.itemGroups = mutableListOf(result.itemGroups)
        adapterItem.itemBindOverride = ContactItemBindOverride(result, adapterItem, adapter, activity)
    }
}
