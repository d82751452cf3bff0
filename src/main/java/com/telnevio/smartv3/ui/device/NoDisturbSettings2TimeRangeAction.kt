/*
 * Connector callback that writes a chosen start and end time into the first no-disturb range. It
 * sends the whole settings object to the device under BleKey.NO_DISTURB_RANGE, rewrites the
 * time-range row's right-hand text and posts "no_disturb_change".
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.formatTimeRange
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class NoDisturbSettings2TimeRangeAction(
    private val activity: NoDisturbSettings2Activity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int
) : Function1<BleConnector, Unit> {
    override fun invoke(it: BleConnector) {
        activity.mNoDisturbSettings.mBleTimeRange1.mStartHour = startHour
        activity.mNoDisturbSettings.mBleTimeRange1.mStartMinute = startMinute
        activity.mNoDisturbSettings.mBleTimeRange1.mEndHour = endHour
        activity.mNoDisturbSettings.mBleTimeRange1.mEndMinute = endMinute
        // The other fields of mNoDisturbSettings are sent as they are now held by the activity.
        it.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, activity.mNoDisturbSettings)

        // The label is built from the same four values that were sent.
        // ProjectManager.isWeatherEnabled() is passed as the last formatTimeRange argument.
        activity.itemTimeRange.mRightText =
            formatTimeRange(startHour, startMinute, endHour, endMinute, ProjectManager.isWeatherEnabled())
        postEvent("no_disturb_change")
    }
}
