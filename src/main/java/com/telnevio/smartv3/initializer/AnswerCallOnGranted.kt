/*
 * Reacts to a permission result: only a GRANTED status makes it ask the system telecom service to
 * answer the ringing call, and every other status is ignored.
 */
package com.telnevio.smartv3.initializer

import android.content.Context
import android.telecom.TelecomManager
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

internal object AnswerCallOnGranted : (PermissionStatus) -> Unit {

    override fun invoke(p: PermissionStatus) {
        when (p) {
            PermissionStatus.GRANTED -> {
                LogUtils.d("hang up OK")

                // If the service lookup yields null, answering is skipped.
                val telecomManager = Utils.getApp().getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                telecomManager?.acceptRingingCall()
            }
            else -> {
            }
        }
    }
}
