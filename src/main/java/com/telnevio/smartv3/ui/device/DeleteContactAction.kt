/*
 * Deletes one contact: it copies the activity's mList into tmps, drops this contact from the copy,
 * passes the copy to syncContact, then removes the row from the adapter. While the activity's
 * deleting flag is set, a further delete only shows a toast.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.valrevia.smable3.component.BleConnector

class DeleteContactAction(private val activity: ContactListV2Activity, private val itemPosition: Int, private val result: ContactResult, private val item: DslAdapterItem, private val holder: DslViewHolder) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        if (activity.deleting) {
            ToastUtils.showLong(R.string.too_often)
        } else {
            activity.deleting = true
            activity.tmps.clear()
            activity.tmps.addAll(activity.mList)
            // The adapter position counts the group headers up to and including this contact's group.
            if (itemPosition - (activity.tipBars.indexOf(result.itemGroups) + 1) < activity.mList.size) {
                // Example: header A at 0, its contacts at 1 and 2, header B at 3; position 4 gives
                // mList index 4 - 2 = 2.
                activity.tmps.removeAt(
                    itemPosition - (activity.tipBars.indexOf(
                        result.itemGroups
                    ) + 1)
                )
                activity.syncContact(activity.tmps)
                item._itemSwipeMenuHelper?.closeSwipeMenu(holder)
                item.itemDslAdapter?.removeItem(item)
                item.itemDslAdapter?.updateItemDepend()
            } else {
                ToastUtils.showLong(R.string.too_often)
                activity.dslAdapter.notifyDataChanged()
            }
        }
    }
}
