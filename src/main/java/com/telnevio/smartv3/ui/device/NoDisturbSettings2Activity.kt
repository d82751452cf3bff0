package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.util.formatTimeRange
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings
import extensions.toBoolean

/**
 * Do not disturb with a whole switch (all day) and a scheduled range; the range's rows show only
 * while the whole switch is off.
 */
class NoDisturbSettings2Activity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemAllHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    var mNoDisturbSettings = BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadNoDisturb(item: BleNoDisturbSettings) {
            mNoDisturbSettings = item
            updateUI()
        }

        override fun onNoDisturbUpdate(item: BleNoDisturbSettings) {
            onReadNoDisturb(item)
        }
    }

    override fun layoutId() = R.layout.activity_no_disturb_settings2

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (BleConnector.isAvailable()) BleConnector.sendData(BleKey.NO_DISTURB_RANGE, BleKeyFlag.READ)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_no_disturb)
        itemAllHeader.mListener = { isChecked ->
            if (!runIfConnected { NoDisturbSettings2ChangeEnableAction(this, isChecked).invoke(it) }) {
                itemAllHeader.setChecked(!isChecked)
            }
        }
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected { NoDisturbSettings2RangeEnabledAction(this, isChecked).invoke(it) }) {
                itemHeader.setChecked(!isChecked)
            }
        }
        itemTimeRange.setOnClickListener {
            mNoDisturbSettings.mBleTimeRange1.run {
                pickTimeRange(rootView, mStartHour, mStartMinute, mEndHour, mEndMinute) { sh, sm, eh, em ->
                    runIfConnected { NoDisturbSettings2TimeRangeAction(this@NoDisturbSettings2Activity, sh, sm, eh, em).invoke(it) }
                }
            }
        }
        updateUI()
    }

    /** The scheduled range's rows show only while do not disturb is not on all day. */
    fun changeTimeRangeEnable(allDay: Boolean) {
        val visibility = if (allDay) View.GONE else View.VISIBLE
        itemHeader.visibility = visibility
        itemTimeRange.visibility = visibility
    }

    private fun updateUI() {
        itemAllHeader.setChecked(mNoDisturbSettings.mEnabled.toBoolean())
        changeTimeRangeEnable(mNoDisturbSettings.mEnabled.toBoolean())
        mNoDisturbSettings.mBleTimeRange1.run {
            itemHeader.setChecked(mEnabled.toBoolean())
            itemTimeRange.mRightText =
                formatTimeRange(mStartHour, mStartMinute, mEndHour, mEndMinute, ProjectManager.isWeatherEnabled())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
