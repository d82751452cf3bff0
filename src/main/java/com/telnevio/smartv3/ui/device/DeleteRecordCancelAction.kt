package com.telnevio.smartv3.ui.device

/**
 * Cancel button of the delete-record dialog; deletes nothing, returns true.
 */
object DeleteRecordCancelAction : () -> Boolean {
    override fun invoke() = true
}
