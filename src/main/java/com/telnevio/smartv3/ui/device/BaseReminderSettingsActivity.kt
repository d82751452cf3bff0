/*
 * Builds a reminder screen on BaseWatchSettingsActivity. initRows wires the switch, interval,
 * repeat and time range rows, and each pick goes to its on* hook only while the watch is
 * connected. updateUI redraws all four rows from reminderSettings. The hooks do the sending.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.util.formatInterval
import com.telnevio.smartv3.util.formatRepeat
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleReminderSettings
import extensions.toBoolean

/**
 * A reminder of the watch: on/off, interval, repeat days and time range, shown from [reminderSettings];
 * each change goes through the subclass's on* actions.
 */
abstract class BaseReminderSettingsActivity : BaseWatchSettingsActivity() {
    val itemInterval: AbhSettingsItem by lazy { findViewById(R.id.item_interval) }
    val itemRepeat: AbhSettingsItem by lazy { findViewById(R.id.item_repeat) }

    /** The settings last sent to or read from the watch. */
    protected abstract val reminderSettings: BleReminderSettings
    protected abstract fun onSwitch(connector: BleConnector, isChecked: Boolean)
    protected abstract fun onInterval(connector: BleConnector, interval: Int)
    protected abstract fun onRepeat(connector: BleConnector, days: Set<Int>)
    protected abstract fun onTimeRange(connector: BleConnector, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)

    override fun layoutId() = R.layout.activity_reminder_settings

    override fun initRows() {
        // A switch change that cannot be sent is flipped back by sends.
        itemHeader.sends(::onSwitch)
        itemInterval.setOnClickListener { pickInterval { picked -> runIfConnected { onInterval(it, picked) } } }
        itemRepeat.setOnClickListener {
            // The repeat picker starts from the current days, but the interval picker gets no
            // current value.
            pickRepeat(reminderSettings.mRepeat) { picked -> runIfConnected { onRepeat(it, picked) } }
        }
        // reminderSettings is passed as a lambda, so each tap offers the range as it is then.
        pickTimeRangeOnClick({ reminderSettings }, ::onTimeRange)
    }

    override fun updateUI() {
        reminderSettings.run {
            itemHeader.setChecked(mEnabled.toBoolean())
            itemInterval.mRightText = formatInterval(mInterval)
            itemRepeat.mRightText = formatRepeat(mRepeat)
            itemTimeRange.mRightText = rangeText()
        }
    }
}
