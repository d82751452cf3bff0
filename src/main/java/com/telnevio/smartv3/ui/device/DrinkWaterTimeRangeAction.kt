/*
 * Copies a start and end time into the activity's shared drink-water settings, relabels the
 * time-range row, and sends the whole settings object to the device. Nothing here checks that the
 * end comes after the start.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.util.formatTimeRange
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

internal class DrinkWaterTimeRangeAction(
    private val activity: DrinkWaterSettingsActivity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int,
) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // All four fields are set before the send, so the device never receives a mix of old and
        // new bounds.
        activity.mDrinkWaterSettings.apply {
            mStartHour = startHour
            mStartMinute = startMinute
            mEndHour = endHour
            mEndMinute = endMinute
        }
        activity.itemTimeRange.mRightText =
            formatTimeRange(startHour, startMinute, endHour, endMinute, ProjectManager.isWeatherEnabled())
        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, activity.mDrinkWaterSettings)
    }
}
