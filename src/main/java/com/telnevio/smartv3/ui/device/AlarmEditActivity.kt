/*
 * Gives BaseAlarmEditActivity its ALARM hooks for BleAlarm: the title and layout, how a new alarm
 * and a working copy are made, mTag as the text, and the shift of a passed one-shot alarm.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleAlarm

/** Adds or edits an alarm (its text is the tag); AlarmsActivity reloads its list. */
class AlarmEditActivity : BaseAlarmEditActivity<BleAlarm>(BleKey.ALARM, BleAlarm::class.java) {
    override val titleResId = R.string.alarm_clock
    override var BleAlarm.label: String
        get() = mTag
        set(value) { mTag = value }

    override fun layoutId() = R.layout.activity_alarm_edit
    override fun newAlarm(hour: Int, minute: Int) = BleAlarm(mHour = hour, mMinute = minute)
    /**
     * Edits go to this copy, so the cached entry stays as it was if the save is never sent.
     */
    override fun copyOf(alarm: BleAlarm) = alarm.copy()
    override fun moveToTomorrow(alarm: BleAlarm) {
        AlarmsActivity.moveToTomorrow(alarm)
    }
}
