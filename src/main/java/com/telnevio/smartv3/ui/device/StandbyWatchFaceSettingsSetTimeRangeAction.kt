/*
 * Applies a chosen start and end time to the first time range in the activity's standby watch face
 * settings and sends the whole settings object to the device as an update. It then refreshes the
 * time range item's text and posts a change event. Each instance is invoked as a plain function
 * with a BleConnector.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.getTimeRangeText
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

class StandbyWatchFaceSettingsSetTimeRangeAction(
    private val activity: StandbyWatchFaceSettingsActivity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int
) : (BleConnector) -> Unit {
    override fun invoke(it: BleConnector) {
        activity.mSettings.mBleTimeRange1.apply {
            mStartHour = startHour
            mStartMinute = startMinute
            mEndHour = endHour
            mEndMinute = endMinute
        }
        // The whole settings object is sent, so every other field goes along as the activity
        // currently holds it.
        it.sendObject(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE, activity.mSettings)
        // The label is built from the constructor values, not read back from the settings object.
        activity.itemTimeRange.mRightText =
            getTimeRangeText(startHour, startMinute, endHour, endMinute, ProjectManager.isWeatherEnabled())
        postEvent("standby_watchface_change")
    }
}
