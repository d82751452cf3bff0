/*
 * Lets the user pick a vibration mode and a repeat count for five reminder rows, from two
 * string-array lists. Every tap builds a fresh list dialog. The chosen index goes to an action
 * object, together with the tapped row's view id and this activity. One handler serves all five
 * mode rows and one serves all five repeat rows, so the view id is the only thing that tells them
 * apart. The ten row TextViews are public and are looked up lazily on first use.
 */
package com.telnevio.smartv3.ui.device

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * Vibration settings per reminder (alarm, incoming call, message, schedule, sedentary): a mode
 * and a number of repeats for each, picked from lists. The choices are shown on their rows.
 */
class ShockSettingsActivity : BaseActivity() {
    val tvAlarmClockShockMode: TextView by lazy { findViewById(R.id.tv_alarm_clock_shock_mode) }
    val tvIncomingCallShockMode: TextView by lazy { findViewById(R.id.tv_incoming_call_shock_mode) }
    val tvMessagePushShockMode: TextView by lazy { findViewById(R.id.tv_message_push_shock_mode) }
    val tvScheduleShockMode: TextView by lazy { findViewById(R.id.tv_schedule_shock_mode) }
    val tvSedentaryShockMode: TextView by lazy { findViewById(R.id.tv_sedentary_shock_mode) }
    val tvAlarmClockCirculation: TextView by lazy { findViewById(R.id.tv_alarm_clock_circulation) }
    val tvIncomingCallCirculation: TextView by lazy { findViewById(R.id.tv_incoming_call_circulation) }
    val tvMessagePushCirculation: TextView by lazy { findViewById(R.id.tv_message_push_circulation) }
    val tvScheduleCirculation: TextView by lazy { findViewById(R.id.tv_schedule_circulation) }
    val tvSedentaryCirculation: TextView by lazy { findViewById(R.id.tv_sedentary_circulation) }

    /**
     * The dialog's which is an index into these arrays, so their order decides which index each
     * label yields.
     */
    val mShockModes: Array<String> by lazy { resources.getStringArray(R.array.shock_modes) }
    val mCirculations: Array<String> by lazy { resources.getStringArray(R.array.shock_circulations) }

    override fun layoutId() = R.layout.activity_shock_settings

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_shock)
    }

    /** A mode row (ll_*_shock_mode) was tapped. */
    fun onShockModeClick(view: View) {
        // view.id is read when an item is chosen; it is the row that opened this dialog, not the
        // one tapped last.
        AlertDialog.Builder(this).setItems(mShockModes) { _, which -> ShockModeItemClickAction(view.id, this).invoke(which) }.show()
    }

    /** A repeats row (ll_*_circulation) was tapped. */
    fun onCirculationClick(view: View) {
        AlertDialog.Builder(this).setItems(mCirculations) { _, which -> ShockCirculationItemClickAction(view.id, this).invoke(which) }.show()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
