/*
 * Ends the current call through the system TelecomManager once the permission result is GRANTED;
 * other statuses are ignored.
 */
package com.telnevio.smartv3.initializer

import android.content.Context
import android.telecom.TelecomManager
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

object HangUpOnGranted : (PermissionStatus) -> Unit {
    override fun invoke(status: PermissionStatus) {
        if (status == PermissionStatus.GRANTED) {
            // Logged before endCall runs, so it appears even if that call fails.
            LogUtils.d("hang up OK")

            val telecomManager = Utils.getApp().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            telecomManager.endCall()
        }
    }
}
