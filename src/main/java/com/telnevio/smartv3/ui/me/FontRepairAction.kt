/*
 * Calls DeviceInfoChecker.checkFontFirmware with the settings activity each time the action runs.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.telnevio.smartv3.biz.DeviceInfoChecker

class FontRepairAction(private val activity: SettingsActivity) : Action<Unit> {
    override fun invoke() {
        DeviceInfoChecker.checkFontFirmware(activity)
    }
}
