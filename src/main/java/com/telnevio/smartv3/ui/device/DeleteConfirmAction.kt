/*
 * Hides the load popup with false, deletes the file at the given item position, then returns true.
 */
package com.telnevio.smartv3.ui.device

class DeleteConfirmAction(private val activity: EBookManagerActivity, private val itemPosition: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.showLoadPopup(false)
        activity.deleteFile(itemPosition)
        return true
    }

}
