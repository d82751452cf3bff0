/*
 * Opens the system's app details settings screen for this app and returns true.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.blankj.utilcode.util.PermissionUtils

object AppDetailsSettingsAction : Action<Boolean> {
    override fun invoke(): Boolean {
        PermissionUtils.launchAppDetailsSettings()
        return true
    }
}
