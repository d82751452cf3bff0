/*
 * Supplies the drink-water specifics to the reminder hooks it overrides. reminderSettings exposes
 * the held BleDrinkWaterSettings, and each change hook hands its new value and the connector to a
 * DrinkWater action built on this activity. The held settings start from BleCache and are
 * replaced, then redrawn, when the watch answers a read.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDrinkWaterSettings

/**
 * The watch's drink water reminder (see BaseReminderSettingsActivity), read from the watch on opening.
 */
class DrinkWaterSettingsActivity : BaseReminderSettingsActivity() {

    /** The settings last sent to or read from the watch. */
    var mDrinkWaterSettings = BleCache.getObjectNotNull(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java)

    override val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadDrinkWater(settings: BleDrinkWaterSettings) {
            mDrinkWaterSettings = settings
            updateUI()
        }
    }

    override val titleResId = R.string.device_drink_water
    /**
     * A getter, not a stored value, so it returns the object the read callback last stored.
     */
    override val reminderSettings get() = mDrinkWaterSettings
    override val readKey = BleKey.DRINK_WATER

    override fun onSwitch(connector: BleConnector, isChecked: Boolean) {
        DrinkWaterEnabledAction(this, isChecked).invoke(connector)
    }

    override fun onInterval(connector: BleConnector, interval: Int) = DrinkWaterIntervalAction(this, interval).invoke(connector)
    override fun onRepeat(connector: BleConnector, days: Set<Int>) = DrinkWaterRepeatAction(this, days).invoke(connector)
    override fun onTimeRange(connector: BleConnector, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) =
        DrinkWaterTimeRangeAction(this, startHour, startMinute, endHour, endMinute).invoke(connector)
}
