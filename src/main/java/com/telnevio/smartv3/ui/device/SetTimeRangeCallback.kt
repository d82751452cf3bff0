/*
 * Writes the chosen start and end times into the activity's shared double-screen settings, sends
 * the whole settings object to the device as an update, then shows the new range as text.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.formatTimeRange
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class SetTimeRangeCallback(
    private val activity: DoubleClickSettingsActivity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int,
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        // This range object is changed in place, so the settings sent below already carry the new
        // times.
        val mBleTimeRange1 = activity.mDoubleScreenSettings.mBleTimeRange1
        mBleTimeRange1.mStartHour = startHour
        mBleTimeRange1.mStartMinute = startMinute
        mBleTimeRange1.mEndHour = endHour
        mBleTimeRange1.mEndMinute = endMinute
        it.sendObject(
            BleKey.DOUBLE_SCREEN,
            BleKeyFlag.UPDATE,
            activity.mDoubleScreenSettings
        )
        // The label is built from the same four values that were sent.
        activity.itemTimeRange.mRightText = formatTimeRange(
            startHour,
            startMinute,
            endHour,
            endMinute,
            ProjectManager.isWeatherEnabled()
        )
    }
}
