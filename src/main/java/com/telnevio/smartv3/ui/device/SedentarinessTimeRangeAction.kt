/*
 * Callback run with a connector: copies the chosen start and end hour and minute into the shared
 * sedentariness settings, shows the range on its row and sends the settings to the device.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.formatTimeRange
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class SedentarinessTimeRangeAction(
    private val activity: SedentarinessSettingsActivity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // All four fields are set before the label is built and the send happens, so this action
        // never sends a partly updated range.
        activity.mSedentarinessSettings.apply {
            mStartHour = startHour
            mStartMinute = startMinute
            mEndHour = endHour
            mEndMinute = endMinute
        }
        activity.itemTimeRange.mRightText =
            formatTimeRange(startHour, startMinute, endHour, endMinute, ProjectManager.isWeatherEnabled())
        it.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, activity.mSedentarinessSettings)
    }
}
