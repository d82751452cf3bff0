package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.util.formatInterval
import com.telnevio.smartv3.util.formatRepeat
import com.telnevio.smartv3.util.formatTimeRange
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleReminderSettings
import extensions.toBoolean

/**
 * A reminder of the watch: on/off, interval, repeat days and time range, shown from [reminderSettings].
 * Each change is sent to the watch whole while it is connected (the subclass's on* actions); a switch
 * that could not be sent goes back.
 */
abstract class BaseReminderSettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    protected val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    val itemInterval: AbhSettingsItem by lazy { findViewById(R.id.item_interval) }
    val itemRepeat: AbhSettingsItem by lazy { findViewById(R.id.item_repeat) }
    val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    protected abstract val titleResId: Int

    /** The settings last sent to or read from the watch. */
    protected abstract val reminderSettings: BleReminderSettings
    protected abstract fun onSwitch(connector: BleConnector, isChecked: Boolean)
    protected abstract fun onInterval(connector: BleConnector, interval: Int)
    protected abstract fun onRepeat(connector: BleConnector, days: Set<Int>)
    protected abstract fun onTimeRange(connector: BleConnector, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)

    override fun layoutId() = R.layout.activity_reminder_settings

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(titleResId)
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected { onSwitch(it, isChecked) }) itemHeader.setChecked(!isChecked)
        }
        itemInterval.setOnClickListener { pickInterval { picked -> runIfConnected { onInterval(it, picked) } } }
        itemRepeat.setOnClickListener {
            pickRepeat(reminderSettings.mRepeat) { picked -> runIfConnected { onRepeat(it, picked) } }
        }
        itemTimeRange.setOnClickListener {
            reminderSettings.run {
                pickTimeRange(rootView, mStartHour, mStartMinute, mEndHour, mEndMinute) { sh, sm, eh, em ->
                    runIfConnected { onTimeRange(it, sh, sm, eh, em) }
                }
            }
        }
        updateUI()
    }

    fun updateUI() {
        reminderSettings.run {
            itemHeader.setChecked(mEnabled.toBoolean())
            itemInterval.mRightText = formatInterval(mInterval)
            itemRepeat.mRightText = formatRepeat(mRepeat)
            itemTimeRange.mRightText =
                formatTimeRange(mStartHour, mStartMinute, mEndHour, mEndMinute, ProjectManager.isWeatherEnabled())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
