/*
 * Creates a new FontRepairAction for the activity on each call, passes it to onClick on the
 * dialog's title view, and returns true.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.onClick

class FontRepairDialogAction(private val dialog: MessageDialog, private val activity: SettingsActivity) : Action<Boolean> {
    override fun invoke(): Boolean {
        dialog.titleView.onClick(FontRepairAction(activity))
        return true
    }
}
