/*
 * Applies a picked start and end time to the activity's shared wash settings, updates the
 * time-range row's label, then sends the full settings to the device as a WASH_SET update.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.formatTimeRange
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class WashTimeRangeSetter(
    private val activity: WashSettingsActivity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int,
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // All four fields are written before sendObject so the device receives the new range, not
        // the previous one.
        activity.mWashSettings.apply {
            mStartHour = startHour
            mStartMinute = startMinute
            mEndHour = endHour
            mEndMinute = endMinute
        }
        // The label is built from the constructor arguments, which match what was just stored; the
        // result also depends on ProjectManager.isWeatherEnabled() at call time.
        activity.itemTimeRange.mRightText = formatTimeRange(
            startHour,
            startMinute,
            endHour,
            endMinute,
            ProjectManager.isWeatherEnabled()
        )
        it.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, activity.mWashSettings)
    }
}
