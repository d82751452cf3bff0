/*
 * Handles the dialog action by passing runWith the dialog's title view and a UiRepairFirmwareCheck
 * built for the same settings activity.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.runWith

internal class UiRepairAction(private val dialog: MessageDialog, private val activity: SettingsActivity) : Action<Boolean> {
    // Always reports the action as handled.
    override fun invoke(): Boolean {
        runWith(dialog.titleView, UiRepairFirmwareCheck(activity))
        return true
    }
}
