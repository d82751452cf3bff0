/*
 * Adapts the shared alarm editor to medication alarms: the editor's label is the alarm's mName,
 * and new alarms, copies and the roll to tomorrow come from BleMedicationAlarm and
 * MedicationAlarmsActivity.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleMedicationAlarm

/** Adds or edits a medication alarm (its text is the name); MedicationAlarmsActivity reloads its list. */
class MedicationAlarmEditActivity : BaseAlarmEditActivity<BleMedicationAlarm>(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java) {
    override val titleResId = R.string.medication_alarm
    override var BleMedicationAlarm.label: String
        get() = mName
        set(value) { mName = value }

    override fun layoutId() = R.layout.activity_medication_alarm_edit
    /**
     * Only the picked hour and minute are set; every other field keeps its default.
     */
    override fun newAlarm(hour: Int, minute: Int) = BleMedicationAlarm(mHour = hour, mMinute = minute)
    override fun copyOf(alarm: BleMedicationAlarm) = alarm.copy()
    override fun moveToTomorrow(alarm: BleMedicationAlarm) {
        // Uses the same rule as the list screen, so both screens move an alarm the same way.
        MedicationAlarmsActivity.rollToTomorrow(alarm)
    }
}
