/*
 * Edits one schedule on a copy taken from the cached list, so picker and text changes touch
 * nothing until save. Saving checks the title and the watch's limit, gives a new schedule an id,
 * sends it, and updates BleCache only after the send was made. Delete removes the entry from the
 * cache by id and then runs ScheduleEditDeleteAction. mArg1 decides between adding and editing
 * throughout the screen.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.view.picker.DateTimePicker
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleSchedule
import java.util.Calendar

/**
 * Adds a schedule (mArg1 == -1) or edits the cached schedule at position mArg1: title, content, date
 * and time. Saving sends it to the watch (CREATE with the next free id, or UPDATE), keeps it in
 * BleCache and answers RESULT_OK; deleting sends its id ([ScheduleEditDeleteAction]).
 */
class ScheduleEditActivity : BaseActivity() {
    private val mEtTitle by lazy { findViewById<EditText>(R.id.et_title) }
    private val mEtContent by lazy { findViewById<EditText>(R.id.et_content) }
    private val mDateTimePicker by lazy { findViewById<DateTimePicker>(R.id.date_time_picker) }

    private lateinit var mSchedules: MutableList<BleSchedule>
    lateinit var mSchedule: BleSchedule

    override fun layoutId() = R.layout.activity_schedule_edit

    override fun init(savedInstanceState: Bundle?) {
        // init runs before initView, so mSchedules and mSchedule are set before any view reads
        // them.
        mSchedules = BleCache.getList(BleKey.SCHEDULE, BleSchedule::class.java)
        val now = Calendar.getInstance()
        // The copy keeps picker edits off the cached entry. An index outside the list, such as -1,
        // creates a new schedule set to now; the month gets +1 because Calendar.MONTH counts from
        // 0, so March is stored as 3.
        mSchedule = mSchedules.getOrNull(mArg1)?.copy() ?: BleSchedule(
            mYear = now.get(Calendar.YEAR), mMonth = now.get(Calendar.MONTH) + 1, mDay = now.get(Calendar.DAY_OF_MONTH),
            mHour = now.get(Calendar.HOUR_OF_DAY), mMinute = now.get(Calendar.MINUTE)
        )
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.schedule)
        mEtTitle.setText(mSchedule.mTitle)
        mEtContent.setText(mSchedule.mContent)
        mDateTimePicker.set24Hourly(DateFormatUtil.is24HourFormat())
        mDateTimePicker.setDateTime(mSchedule.mYear, mSchedule.mMonth, mSchedule.mDay, mSchedule.mHour, mSchedule.mMinute)
        // The picker writes each change straight into the working copy.
        mDateTimePicker.mListener = { year, month, day, hour, minute ->
            mSchedule.apply { mYear = year; mMonth = month; mDay = day; mHour = hour; mMinute = minute }
        }
        // Delete shows only when an existing schedule is being edited.
        findViewById<View>(R.id.btn_delete).visibility = if (mArg1 in mSchedules.indices) View.VISIBLE else View.GONE
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /** Saves the schedule; one without a title, or one more than the watch holds, is refused. */
    @Suppress("UNUSED_PARAMETER")
    fun onSaveClick(view: View) {
        // Same test as in initView, so an index past the end also counts as new.
        val isNew = mArg1 !in mSchedules.indices
        val title = mEtTitle.text.toString().trim()
        if (title.isEmpty()) {
            ToastUtils.showLong(R.string.input_empty)
            return
        }
        // The limit applies only to new schedules; edits never hit it.
        if (isNew && mSchedules.size >= ProductManager.getMaxScheduleCount()) {
            ToastUtils.showLong(R.string.list_full)
            return
        }
        mSchedule.mTitle = title
        mSchedule.mContent = mEtContent.text.toString().trim()
        // Takes the highest id plus one: with ids 1, 2 and 5 the new id is 6, and an empty list
        // gives 1.
        if (isNew) mSchedule.mId = (mSchedules.maxOfOrNull { it.mId } ?: 0) + 1
        val sent = BleCommandHelper.runIfConnected {
            it.sendObject(BleKey.SCHEDULE, if (isNew) BleKeyFlag.CREATE else BleKeyFlag.UPDATE, mSchedule)
        }
        // If the watch is not connected, nothing is cached and the screen stays open.
        if (!sent) return
        // An edit replaces the entry at mArg1; a new schedule is appended.
        if (isNew) mSchedules.add(mSchedule) else mSchedules[mArg1] = mSchedule
        BleCache.putList(BleKey.SCHEDULE, mSchedules)
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onDeleteClick(view: View) {
        BleCommandHelper.runIfConnected {
            // Removes by id, not by index, so every entry with that id is dropped. The cache is
            // written before ScheduleEditDeleteAction runs.
            mSchedules.removeAll { s -> s.mId == mSchedule.mId }
            BleCache.putList(BleKey.SCHEDULE, mSchedules)
            ScheduleEditDeleteAction(this).invoke(it)
        }
    }
}
