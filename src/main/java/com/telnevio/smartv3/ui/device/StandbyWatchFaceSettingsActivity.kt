package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.util.getTimeRangeText
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import extensions.toBoolean

/**
 * The standby watch face: its switch, then all day or over a time range (the two exclude each
 * other), sent to the watch whole.
 */
class StandbyWatchFaceSettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemStandby: AbhSettingsHeader by lazy { findViewById(R.id.item_standby) }
    private val itemAllHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    var mSettings = BleCache.getObjectNotNull(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadStandbyWatchFaceSet(item: BleStandbyWatchFaceSet) {
            mSettings = item
            updateUI()
        }

        override fun onStandbyWatchFaceSetUpdate(item: BleStandbyWatchFaceSet) {
            onReadStandbyWatchFaceSet(item)
        }
    }

    override fun layoutId() = R.layout.activity_standby_watch_face_settings

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (BleConnector.isAvailable()) BleConnector.sendData(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.READ)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_standby_watch_face)
        itemStandby.mListener = { isChecked ->
            if (!runIfConnected { StandbyWatchFaceSettingsUpdateStandbyAction(this, isChecked).invoke(it) }) {
                itemStandby.setChecked(!isChecked)
            }
        }
        itemAllHeader.mListener = { isChecked ->
            if (!runIfConnected { StandbyWatchFaceSettingsUpdateEnabledAction(this, isChecked).invoke(it) }) {
                itemAllHeader.setChecked(!isChecked)
            }
        }
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected { StandbyWatchFaceSettingsUpdateTimeRangeAction(this, isChecked).invoke(it) }) {
                itemHeader.setChecked(!isChecked)
            }
        }
        itemTimeRange.setOnClickListener {
            mSettings.mBleTimeRange1.run {
                pickTimeRange(rootView, mStartHour, mStartMinute, mEndHour, mEndMinute) { sh, sm, eh, em ->
                    runIfConnected {
                        StandbyWatchFaceSettingsSetTimeRangeAction(this@StandbyWatchFaceSettingsActivity, sh, sm, eh, em).invoke(it)
                    }
                }
            }
        }
        updateUI()
    }

    /** The all-day and time-range rows show only while the standby face is on. */
    fun updateUI() {
        val standby = mSettings.mStandbyEnable.toBoolean()
        itemStandby.setChecked(standby)
        itemAllHeader.setChecked(mSettings.mEnabled.toBoolean())
        itemHeader.setChecked(mSettings.mBleTimeRange1.mEnabled.toBoolean())
        val visibility = if (standby) View.VISIBLE else View.GONE
        itemAllHeader.visibility = visibility
        itemHeader.visibility = visibility
        itemTimeRange.visibility = visibility
        mSettings.mBleTimeRange1.run {
            itemTimeRange.mRightText =
                getTimeRangeText(mStartHour, mStartMinute, mEndHour, mEndMinute, ProjectManager.isWeatherEnabled())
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
