/*
 * Binds a contact group header row by writing the captured ContactResult's group label into the
 * row's name view; ContactGroupItemInit installs it as the item's bind override.
 */
package com.telnevio.smartv3.ui.device

import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.contactpicker.ContactResult

class ContactGroupBindOverride(private val result: ContactResult) :
    (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(
        itemHolder: DslViewHolder,
        position: Int,
        adapterItem: DslAdapterItem,
        payload: List<Any>
    ) {
        itemHolder.v<TextView>(R.id.tv_name)?.text = result.itemGroups
    }
}
