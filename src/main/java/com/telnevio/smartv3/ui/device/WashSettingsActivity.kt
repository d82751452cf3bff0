/*
 * Gives the hand washing reminder the same hooks as the other reminder screens, with the switch
 * handled inline. This screen overrides neither a read callback nor readKey, so it shows the
 * cached settings.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWashSettings

/**
 * The watch's hand washing reminder (see BaseReminderSettingsActivity).
 */
class WashSettingsActivity : BaseReminderSettingsActivity() {

    /** The settings last sent to or read from the watch. */
    var mWashSettings = BleCache.getObjectNotNull(BleKey.WASH_SET, BleWashSettings::class.java)

    override val titleResId = R.string.device_wash
    override val reminderSettings get() = mWashSettings

    override fun onSwitch(connector: BleConnector, isChecked: Boolean) {
        // The switch edits the cached object in place and sends it whole with the UPDATE flag. It
        // then posts "wash_set_change" so other parts of the app can react.
        mWashSettings.mEnabled = if (isChecked) 1 else 0
        connector.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, mWashSettings)
        postEvent("wash_set_change")
    }

    override fun onInterval(connector: BleConnector, interval: Int) = WashIntervalSetter(this, interval).invoke(connector)
    override fun onRepeat(connector: BleConnector, days: Set<Int>) = WashRepeatSetter(this, days).invoke(connector)
    override fun onTimeRange(connector: BleConnector, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) =
        WashTimeRangeSetter(this, startHour, startMinute, endHour, endMinute).invoke(connector)
}
