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
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTimeSpan

/**
 * A watch setting shown as rows (a switch header, a time range, and the subclass's others), each
 * change sent to the watch whole while it is connected. [readKey] is read from the watch on opening
 * and [mBleHandleCallback] shows what the watch reports.
 */
abstract class BaseWatchSettingsActivity : BaseActivity() {
    protected val rootView: View by lazy { findViewById(R.id.root) }
    protected val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    protected abstract val titleResId: Int
    protected open val readKey: BleKey? = null
    protected open val mBleHandleCallback: BleHandleCallback? = null

    /** Sets the rows' listeners. */
    protected abstract fun initRows()

    abstract fun updateUI()

    override fun init(savedInstanceState: Bundle?) {
        mBleHandleCallback?.let { BleConnector.addHandleCallback(it) }
        readKey?.let { if (BleConnector.isAvailable()) BleConnector.sendData(it, BleKeyFlag.READ) }
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(titleResId)
        initRows()
        updateUI()
    }

    /** The switch sends through [send] while the watch is connected; one that could not be sent goes back. */
    protected fun AbhSettingsHeader.sends(send: (BleConnector, Boolean) -> Unit) {
        mListener = { isChecked -> if (!runIfConnected { send(it, isChecked) }) setChecked(!isChecked) }
    }

    /** A tap on the time range row offers [span]'s range; the one picked goes through [send] while connected. */
    protected fun pickTimeRangeOnClick(span: () -> BleTimeSpan, send: (BleConnector, Int, Int, Int, Int) -> Unit) {
        itemTimeRange.setOnClickListener {
            span().run {
                pickTimeRange(rootView, mStartHour, mStartMinute, mEndHour, mEndMinute) { sh, sm, eh, em ->
                    runIfConnected { send(it, sh, sm, eh, em) }
                }
            }
        }
    }

    /** The span as the time range row shows it, in the user's hour format. */
    protected fun BleTimeSpan.rangeText() =
        formatTimeRange(mStartHour, mStartMinute, mEndHour, mEndMinute, ProjectManager.isWeatherEnabled())

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        mBleHandleCallback?.let { BleConnector.removeHandleCallback(it) }
        super.onDestroy()
    }
}
