/*
 * Binds one contact row: it shows the name and first phone number, and wires the delete button to
 * DeleteContactAction through runIfConnected, which hands it the BLE connector. The item, adapter
 * and activity are captured at init, so the click removes this exact item and can reach the
 * activity's shared lists.
 */
package com.telnevio.smartv3.ui.device

import android.widget.TextView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.ui.contactpicker.ContactResult

class ContactItemBindOverride(private val result: ContactResult, private val item: DslAdapterItem, private val adapter: DslAdapter, private val activity: ContactListV2Activity) :
    (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(
        itemHolder: DslViewHolder,
        position: Int,
        adapterItem: DslAdapterItem,
        payload: List<Any>
    ) {
        itemHolder.v<TextView>(R.id.tv_name)?.text = result.displayName
        // A contact with no numbers leaves tv_number as the layout or an earlier bind of a
        // recycled view set it.
        if (result.phoneNumbers.isNotEmpty()) {
            itemHolder.v<TextView>(R.id.tv_number)?.text =
                result.phoneNumbers[0].number
        }
        itemHolder.click(R.id.bt_delete_sport_record) {
            runIfConnected { connector ->
                DeleteContactAction(activity, position, result, item, itemHolder).invoke(connector)
            }
            // An emptied list switches the adapter to status 1.
            if (item.itemDslAdapter?.dataItems?.size == 0) {
                adapter.setAdapterStatus(1)
            }
        }
        // Forwards touches on the panel to the item view.
        itemHolder.view(R.id.ll_item_panel)?.setOnTouchListener { _, event ->
            itemHolder.itemView.onTouchEvent(event)
        }
    }
}
