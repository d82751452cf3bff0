/*
 * Unchecks the settings screen's data auto-sync checkbox and returns true as the action result.
 */
package com.telnevio.smartv3.ui.me

import functions.Action

class DisableDataAutoSyncAction(private val activity: SettingsActivity) : Action<Boolean> {
    override fun invoke(): Boolean {
        activity.checkDataAutoSync.isChecked = false
        return true
    }
}
