package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.view.picker.TimePicker
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlarmTime
import com.valrevia.smable3.entity.BleRepeat
import java.util.Calendar

/**
 * Adds an alarm of [key] (mArg1 == -1) or edits the cached one at position mArg1: time, repeat days
 * and its text ([label]). Saving sends it to the watch, keeps it in BleCache and answers RESULT_OK,
 * so the list screen reloads.
 */
abstract class BaseAlarmEditActivity<T : BleAlarmTime>(private val key: BleKey, private val entityClass: Class<T>) : BaseActivity() {
    companion object {
        val REPEAT_IDS = intArrayOf(
            R.id.check_monday, R.id.check_tuesday, R.id.check_wednesday, R.id.check_thursday,
            R.id.check_friday, R.id.check_saturday, R.id.check_sunday
        )
    }

    private val mTimePicker by lazy { findViewById<TimePicker>(R.id.time_picker) }
    private val mEtTag by lazy { findViewById<EditText>(R.id.et_tag) }

    private lateinit var mAlarms: MutableList<T>
    private lateinit var mAlarm: T

    protected abstract val titleResId: Int
    protected abstract var T.label: String
    protected abstract fun newAlarm(hour: Int, minute: Int): T
    protected abstract fun copyOf(alarm: T): T

    /** Moves a one-shot alarm whose time has passed today to tomorrow. */
    protected abstract fun moveToTomorrow(alarm: T)

    override fun init(savedInstanceState: Bundle?) {
        mAlarms = BleCache.getList(key, entityClass)
        val now = Calendar.getInstance()
        mAlarm = mAlarms.getOrNull(mArg1)?.let { copyOf(it) }
            ?: newAlarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)).apply { mEnabled = 1 }
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(titleResId)
        mTimePicker.set24Hourly(DateFormatUtil.is24HourFormat())
        mTimePicker.setTime(mAlarm.mHour, mAlarm.mMinute)
        REPEAT_IDS.forEachIndexed { i, id -> findViewById<CheckBox>(id).isChecked = mAlarm.mRepeat and (1 shl i) != 0 }
        mEtTag.setText(mAlarm.label)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSaveClick(view: View) {
        val isNew = mArg1 !in mAlarms.indices
        mAlarm.apply {
            mHour = mTimePicker.hour
            mMinute = mTimePicker.minute
            mRepeat = BleRepeat.indicesToRepeat(REPEAT_IDS.indices.filter { findViewById<CheckBox>(REPEAT_IDS[it]).isChecked })
            label = mEtTag.text.toString().trim()
            mEnabled = 1
        }
        if (mAlarm.mRepeat == 0) {
            // A one-shot alarm rings today, or tomorrow when today's time has passed.
            val now = Calendar.getInstance()
            mAlarm.mYear = now.get(Calendar.YEAR)
            mAlarm.mMonth = now.get(Calendar.MONTH) + 1
            mAlarm.mDay = now.get(Calendar.DAY_OF_MONTH)
            moveToTomorrow(mAlarm)
        }
        val sent = BleCommandHelper.runIfConnected {
            it.sendObject(key, if (isNew) BleKeyFlag.CREATE else BleKeyFlag.UPDATE, mAlarm)
        }
        if (!sent) return
        if (isNew) mAlarms.add(mAlarm) else mAlarms[mArg1] = mAlarm
        BleCache.putList(key, mAlarms)
        // The watch numbers a new alarm; reading the list back brings its id.
        if (isNew) BleConnector.sendInt8(key, BleKeyFlag.READ, 0xFF)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
