package com.telnevio.smartv3.ui.device

import android.os.Bundle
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
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSedentarinessSettings
import extensions.toBoolean

/**
 * The watch's sedentary reminder: on/off, interval, repeat days and time range. Each change is sent to
 * the watch whole while it is connected; a switch that could not be sent goes back.
 */
class SedentarinessSettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    val itemInterval: AbhSettingsItem by lazy { findViewById(R.id.item_interval) }
    val itemRepeat: AbhSettingsItem by lazy { findViewById(R.id.item_repeat) }
    val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    /** The settings last sent to or read from the watch. */
    var mSedentarinessSettings = BleCache.getObjectNotNull(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadSedentariness(settings: BleSedentarinessSettings) {
            mSedentarinessSettings = settings
            updateUI()
        }
    }

    override fun layoutId() = R.layout.activity_reminder_settings

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (BleConnector.isAvailable()) BleConnector.sendData(BleKey.SEDENTARINESS, BleKeyFlag.READ)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_sedentariness)
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected { SedentarinessSwitchAction(this, isChecked).invoke(it) }) itemHeader.setChecked(!isChecked)
        }
        itemInterval.setOnClickListener { pickInterval { picked -> runIfConnected { SedentarinessIntervalAction(this, picked).invoke(it) } } }
        itemRepeat.setOnClickListener {
            pickRepeat(mSedentarinessSettings.mRepeat) { picked -> runIfConnected { SedentarinessRepeatAction(this, picked).invoke(it) } }
        }
        itemTimeRange.setOnClickListener {
            mSedentarinessSettings.run {
                pickTimeRange(rootView, mStartHour, mStartMinute, mEndHour, mEndMinute) { sh, sm, eh, em ->
                    runIfConnected { SedentarinessTimeRangeAction(this@SedentarinessSettingsActivity, sh, sm, eh, em).invoke(it) }
                }
            }
        }
        updateUI()
    }

    fun updateUI() {
        mSedentarinessSettings.run {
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

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
