/*
 * Each invoke constructs a DeviceInfoChecker.GomoreAuthListener for the activity and discards the
 * reference, keeping no state between calls.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.telnevio.smartv3.biz.DeviceInfoChecker

internal class UiRepairFirmwareCheck(private val activity: SettingsActivity) : Action<Unit> {
    override fun invoke() {
        DeviceInfoChecker.GomoreAuthListener(activity)
    }
}
