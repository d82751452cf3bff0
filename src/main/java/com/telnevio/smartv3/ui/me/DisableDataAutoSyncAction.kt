package com.telnevio.smartv3.ui.me

import action.Action

class DisableDataAutoSyncAction(private val activity: SettingsActivity) : Action {
    override fun invoke(): Boolean {
        // Unchecks the auto-sync switch; always reports true.
        activity.checkDataAutoSync.isChecked = false
        return true
    }
}
