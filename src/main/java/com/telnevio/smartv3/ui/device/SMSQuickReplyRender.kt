/*
 * Fills the activity's adapter from a quick-reply list. An empty list sets adapter status 1 and
 * adds nothing. Otherwise it sets status 0, shows the list and adds one item_sms_quick_reply row
 * per entry.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleSMSQuickReplyContent

class SMSQuickReplyRender(
    private val list: List<BleSMSQuickReplyContent>,
    private val activity: SMSQuickReplyActivity
) : (DslAdapter) -> Unit {
    override fun invoke(adapter: DslAdapter) {
        if (list.isEmpty()) {
            activity.dslAdapter.setAdapterStatus(1)
        } else {
            activity.dslAdapter.setAdapterStatus(0)
            // Only the non-empty branch makes the list visible. The empty branch leaves its
            // visibility as it was.
            activity.recyclerView.visibility = View.VISIBLE
            list.forEach {
                activity.dslAdapter.dslItem(R.layout.item_sms_quick_reply, SMSQuickReplyItemInit(it, activity))
            }
        }
    }
}
