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
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import extensions.toBoolean
import extensions.toInt

/** Double-tap to wake the screen: its switch and the hours it works in, sent to the watch whole. */
class DoubleClickSettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    var mDoubleScreenSettings = BleCache.getObjectNotNull(BleKey.DOUBLE_SCREEN, BleDoubleScreenSettings::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadDoubleScreenSettings(item: BleDoubleScreenSettings) {
            mDoubleScreenSettings = item
            updateUI()
        }

        override fun onDoubleScreenSettingsUpdate(item: BleDoubleScreenSettings) {
            onReadDoubleScreenSettings(item)
        }
    }

    override fun layoutId() = R.layout.activity_double_click_settings

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (BleConnector.isAvailable()) BleConnector.sendData(BleKey.DOUBLE_SCREEN, BleKeyFlag.READ)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_double_click_screen)
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected {
                    mDoubleScreenSettings.mEnabled = isChecked.toInt()
                    it.sendObject(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE, mDoubleScreenSettings)
                }) {
                itemHeader.setChecked(!isChecked)
            }
        }
        itemTimeRange.setOnClickListener {
            mDoubleScreenSettings.mBleTimeRange1.run {
                pickTimeRange(rootView, mStartHour, mStartMinute, mEndHour, mEndMinute) { sh, sm, eh, em ->
                    runIfConnected { SetTimeRangeCallback(this@DoubleClickSettingsActivity, sh, sm, eh, em).invoke(it) }
                }
            }
        }
        updateUI()
    }

    private fun updateUI() {
        itemHeader.setChecked(mDoubleScreenSettings.mEnabled.toBoolean())
        mDoubleScreenSettings.mBleTimeRange1.run {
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
