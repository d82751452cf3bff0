/*
 * Opens this app's system settings page and always returns true from invoke.
 */
package com.telnevio.smartv3.ui.device

import com.blankj.utilcode.util.PermissionUtils

object NoPermissionRemindAction : () -> Boolean {
    override fun invoke(): Boolean {
        PermissionUtils.launchAppDetailsSettings()
        return true
    }
}
