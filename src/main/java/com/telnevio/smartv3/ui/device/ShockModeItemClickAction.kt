/*
 * Item-click callback for the shock settings screen: the row id fixed at construction picks which
 * shock-mode text view shows activity.mShockModes[index], and true is always returned.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R

internal class ShockModeItemClickAction(
    private val id: Int,
    private val activity: ShockSettingsActivity
) : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        // Any other id leaves every view unchanged, and an index outside mShockModes throws.
        when (id) {
            R.id.ll_alarm_clock_shock_mode -> activity.tvAlarmClockShockMode.text = activity.mShockModes[index]
            R.id.ll_incoming_call_shock_mode -> activity.tvIncomingCallShockMode.text = activity.mShockModes[index]
            R.id.ll_message_push_shock_mode -> activity.tvMessagePushShockMode.text = activity.mShockModes[index]
            R.id.ll_schedule_shock_mode -> activity.tvScheduleShockMode.text = activity.mShockModes[index]
            R.id.ll_sedentary_shock_mode -> activity.tvSedentaryShockMode.text = activity.mShockModes[index]
        }
        return true
    }
}
