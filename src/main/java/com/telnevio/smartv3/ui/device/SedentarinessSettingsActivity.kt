/*
 * Fills the shared reminder screen's hooks for the sedentary reminder. It starts from the cached
 * settings, and the read callback swaps in whatever the watch sends back and redraws. Each of the
 * four user changes (switch, interval, repeat days, time range) goes to its own action object,
 * together with this activity and the connector.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSedentarinessSettings

/**
 * The watch's sedentary reminder (see BaseReminderSettingsActivity), read from the watch on opening.
 */
class SedentarinessSettingsActivity : BaseReminderSettingsActivity() {

    /** The settings last sent to or read from the watch. */
    var mSedentarinessSettings = BleCache.getObjectNotNull(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java)

    override val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadSedentariness(settings: BleSedentarinessSettings) {
            // The reply replaces the whole object rather than merging into it, so every row
            // redraws from the watch's values.
            mSedentarinessSettings = settings
            updateUI()
        }
    }

    override val titleResId = R.string.device_sedentariness
    /**
     * This is a getter, not a stored value, so the base class always sees the object the callback
     * last assigned.
     */
    override val reminderSettings get() = mSedentarinessSettings
    override val readKey = BleKey.SEDENTARINESS

    override fun onSwitch(connector: BleConnector, isChecked: Boolean) {
        SedentarinessSwitchAction(this, isChecked).invoke(connector)
    }

    override fun onInterval(connector: BleConnector, interval: Int) = SedentarinessIntervalAction(this, interval).invoke(connector)
    override fun onRepeat(connector: BleConnector, days: Set<Int>) = SedentarinessRepeatAction(this, days).invoke(connector)
    override fun onTimeRange(connector: BleConnector, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) =
        SedentarinessTimeRangeAction(this, startHour, startMinute, endHour, endMinute).invoke(connector)
}
