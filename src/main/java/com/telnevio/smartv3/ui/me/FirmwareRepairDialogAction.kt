/*
 * Passes FirmwareRepairTracker to onClick on the message dialog's title view, which ties the
 * firmware_repair event to that view, then returns true.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.onClick

class FirmwareRepairDialogAction(private val dialog: MessageDialog) : Action<Boolean> {
    override fun invoke(): Boolean {
        dialog.titleView.onClick(FirmwareRepairTracker)
        return true
    }
}
