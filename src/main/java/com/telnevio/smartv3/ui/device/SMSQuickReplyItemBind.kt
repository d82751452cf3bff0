/*
 * Binds one quick-reply entry into a list row by showing its text and wiring the row's delete icon
 * to a confirmation dialog. The dialog is anchored at root_view, and its confirm action receives
 * the activity and the row position.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.pop.MessageDialog
import com.valrevia.smable3.entity.BleSMSQuickReplyContent

class SMSQuickReplyItemBind(
    private val item: BleSMSQuickReplyContent,
    private val activity: SMSQuickReplyActivity
) : (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        itemHolder.tv(R.id.tv)?.text = item.mContent
        // The position is the one captured at bind time. The confirm action gets that index rather
        // than the entry object.
        itemHolder.img(R.id.btn_delete)?.setOnClickListener {
            showDeleteDialog(activity, itemPosition, it)
        }
    }

    private fun showDeleteDialog(activity: SMSQuickReplyActivity, position: Int, v: View) {
        MessageDialog(activity.mContext).apply {
            setTitleResId(R.string.delete_record_remind)
            setFirstButton(R.string.cancel, DeleteRecordCancelAction)
            setSecondButton(R.string.delete, DeleteRecordConfirmAction(activity, position))
        }.showBottomAtId(R.id.root_view)
    }
}
