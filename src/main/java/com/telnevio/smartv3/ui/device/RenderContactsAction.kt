/*
 * Appends adapter items for a list of contacts, adding a group header before the first contact of
 * each group not yet in the activity's tipBars. It then renders the adapter and resets its status
 * to 0.
 */
package com.telnevio.smartv3.ui.device

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.contactpicker.ContactResult

class RenderContactsAction(private val list: List<ContactResult>, private val adapter: DslAdapter, private val activity: ContactListV2Activity) : (() -> Unit) {
    override fun invoke() {
        for (r in list) {
            if (!activity.tipBars.contains(r.itemGroups)) {
                activity.tipBars.add(r.itemGroups)
                activity.dslAdapter.dslItem(R.layout.item_contact_v2_groups, ContactGroupItemInit(r))
            }
            activity.dslAdapter.dslItem(R.layout.item_contact_v2, ContactItemInit(r, adapter, activity))
        }
        adapter.render { ResetAdapterStatus(this) }
    }
}
