package com.telnevio.smartv3.ui.me

import action.Action
import com.telnevio.smartv3.biz.DeviceInfoChecker

/**
 * Runs the GPS firmware check against this settings activity.
 */
class GpsFirmwareRepairAction(private val activity: SettingsActivity) : Action {
    override fun invoke() {
        DeviceInfoChecker.checkGpsFirmware(activity)
    }
}
