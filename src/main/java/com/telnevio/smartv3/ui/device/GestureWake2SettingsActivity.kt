/*
 * Shows and edits the device's second gesture-wake setting: a master switch, a switch for one time
 * range, and that range's start and end times. The settings start from the BLE cache and are
 * replaced whenever the registered BLE callback reports a read or an update; updateUI then redraws
 * all three rows. Each user change only takes effect inside a runIfConnected block, which edits
 * mSettings, sends the whole object with the UPDATE flag and posts a "gesture_wake_change" event.
 * The callback is added in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.pop.TimeRangePopup
import com.telnevio.smartv3.util.formatTimeRange
import com.telnevio.smartv3.util.postEvent
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGestureWake2
import extensions.toInt
import extensions.toBoolean

class GestureWake2SettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val item_all_header: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }
    private var mTimeRangePopup: TimeRangePopup? = null
    /**
     * Whole object is swapped by the BLE callback, so code must read this property at use time
     * rather than keep an older reference.
     */
    private var mSettings =
        BleCache.getObjectNotNull(BleKey.GESTURE_WAKE2, BleGestureWake2::class.java)

    private fun updateUI() {
        // The listener is cleared before setChecked and a new one is attached afterwards, so
        // loading the stored state is not handled as a user toggle that would send again.
        item_all_header.mListener = null
        item_all_header.setChecked(mSettings.mEnabled.toBoolean())
        item_all_header.mListener = { isChecked ->
            // Revert the switch when the command could not be sent
            if (!runIfConnected {
                    mSettings.mEnabled = isChecked.toInt()
                    // The master switch and the time-range switch exclude each other: turning the
                    // master on forces the range off. Example: mEnabled=0, range mEnabled=1, the
                    // user turns the master on, giving 1 and 0. Turning it off leaves the range
                    // unchanged.
                    mSettings.mBleTimeRange1.mEnabled =
                        if (isChecked) 0 else mSettings.mBleTimeRange1.mEnabled
                    it.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)
                    postEvent("gesture_wake_change")
                    // Redrawing makes the other switch show the value that was just forced.
                    updateUI()
                }) {
                item_all_header.setChecked(isChecked.not())
            }
        }

        itemHeader.mListener = null
        itemHeader.setChecked(mSettings.mBleTimeRange1.mEnabled.toBoolean())
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected {
                    // Mirror of the master rule: turning the range on clears the master switch,
                    // and turning it off leaves the master as it was.
                    mSettings.mEnabled = if (isChecked) 0 else mSettings.mEnabled
                    mSettings.mBleTimeRange1.mEnabled = isChecked.toInt()
                    it.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)
                    postEvent("gesture_wake_change")
                    updateUI()
                }) {
                itemHeader.setChecked(isChecked.not())
            }
        }

        // The extra flag from ProjectManager is passed exactly as the popup receives it, so this
        // row and the popup use the same setting.
        itemTimeRange.mRightText =
            formatTimeRange(
                mSettings.mBleTimeRange1.mStartHour,
                mSettings.mBleTimeRange1.mStartMinute,
                mSettings.mBleTimeRange1.mEndHour,
                mSettings.mBleTimeRange1.mEndMinute,
                ProjectManager.isWeatherEnabled()
            )
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.turn_the_wrist_screen)
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onSetTimeRange(view: View) {
        // The popup and its confirm listener are built once and reused. The listener reads
        // mSettings when it fires, so it still writes into the object the callback most recently
        // set.
        if (mTimeRangePopup == null) {
            mTimeRangePopup =
                TimeRangePopup(this, ProjectManager.isWeatherEnabled()).apply {
                    confirmListener = { startHour, startMinute, endHour, endMinute ->
                        runIfConnected {
                            mSettings.mBleTimeRange1.mStartHour = startHour
                            mSettings.mBleTimeRange1.mStartMinute = startMinute
                            mSettings.mBleTimeRange1.mEndHour = endHour
                            mSettings.mBleTimeRange1.mEndMinute = endMinute
                            it.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)
                            // The row is updated straight from the picked values instead of
                            // through updateUI, since only this text changes.
                            itemTimeRange.mRightText =
                                formatTimeRange(
                                    startHour,
                                    startMinute,
                                    endHour,
                                    endMinute,
                                    ProjectManager.isWeatherEnabled()
                                )
                            postEvent("gesture_wake_change")
                        }
                    }
                }
        }
        // Each time the popup opens, it is reset to the stored range, so an earlier cancelled
        // choice is not shown again.
        mTimeRangePopup?.run {
            setTimeRange(
                mSettings.mBleTimeRange1.mStartHour,
                mSettings.mBleTimeRange1.mStartMinute,
                mSettings.mBleTimeRange1.mEndHour,
                mSettings.mBleTimeRange1.mEndMinute
            )
            showAtBottom(rootView)
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onReadGestureWake2(gestureWake2: BleGestureWake2) {
            // Reads and pushed updates are handled the same way: the received object replaces the
            // local copy, and the screen is redrawn from it.
            mSettings = gestureWake2
            updateUI()
        }

        override fun onGestureWake2Update(gestureWake2: BleGestureWake2) {
            mSettings = gestureWake2
            updateUI()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_gesture_wake2_settings
    }
}
