package com.telnevio.smartv3.ui.device

/**
 * Delete button of the delete-record dialog: removes the quick reply at the position captured when
 * the row was bound.
 */
class DeleteRecordConfirmAction(private val activity: SMSQuickReplyActivity, private val itemPosition: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.deleteReply(itemPosition)
        return true
    }
}
