package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.formatTimeRange
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

/**
 * Connector callback that stores a chosen start and end time in the first no-disturb range of
 * NoDisturbSettingsActivity, sends the whole settings object to the device and posts
 * "no_disturb_change".
 */
internal class NoDisturbSettingsTimeRangeAction(
    private val activity: NoDisturbSettingsActivity,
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

        // The row label is rebuilt from the same four values that were sent.
        // ProjectManager.isWeatherEnabled() is passed as formatTimeRange's last argument.
        activity.itemTimeRange.mRightText =
            formatTimeRange(startHour, startMinute, endHour, endMinute, ProjectManager.isWeatherEnabled())
        postEvent("no_disturb_change")
    }
}
