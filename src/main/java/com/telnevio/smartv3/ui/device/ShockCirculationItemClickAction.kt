/*
 * Item-click callback for the shock settings screen: the row id fixed at construction picks which
 * circulation text view gets activity.mCirculations[index], and the click is always reported as
 * handled.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R

internal class ShockCirculationItemClickAction(
    private val id: Int,
    private val activity: ShockSettingsActivity
) : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        // An id that matches none of these five rows changes nothing, while an index outside
        // mCirculations throws.
        when (id) {
            R.id.ll_alarm_clock_circulation -> activity.tvAlarmClockCirculation.text = activity.mCirculations[index]
            R.id.ll_incoming_call_circulation -> activity.tvIncomingCallCirculation.text = activity.mCirculations[index]
            R.id.ll_message_push_circulation -> activity.tvMessagePushCirculation.text = activity.mCirculations[index]
            R.id.ll_schedule_circulation -> activity.tvScheduleCirculation.text = activity.mCirculations[index]
            R.id.ll_sedentary_circulation -> activity.tvSedentaryCirculation.text = activity.mCirculations[index]
        }
        return true
    }
}
