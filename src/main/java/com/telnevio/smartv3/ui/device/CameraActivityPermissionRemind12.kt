/*
 * No-argument action that opens this app's system settings page, where permissions can be granted,
 * and then returns true.
 */
package com.telnevio.smartv3.ui.device

import com.blankj.utilcode.util.PermissionUtils
import kotlin.jvm.internal.Lambda
import functions.Action

object CameraActivityPermissionRemind12 : Lambda<Boolean>(0), Action<Boolean>{
    override fun invoke(): Boolean {
        PermissionUtils.launchAppDetailsSettings()
        return true
    }
}
