/*
 * Shows the medication alarms stored on a connected band in a swipeable list and keeps that list
 * in step with the device. Rows are first loaded from BleCache and trimmed to the product maximum.
 * When the product supports these alarms, a READ request is sent, and the BLE callbacks then
 * replace, patch, add or remove rows in mList. One-time enabled alarms whose time has passed are
 * moved to tomorrow by rollToTomorrow and sent back as an UPDATE. Adding and editing go through
 * MedicationAlarmEditActivity, and a RESULT_OK reloads the list from the cache.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.adapter.ViewHolder2
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.util.repeatToText
import com.telnevio.smartv3.view.TimeView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMedicationAlarm
import extensions.toInt
import extensions.toBoolean
import java.util.Calendar

class MedicationAlarmsActivity : BaseListActivity<BleMedicationAlarm>() {
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }

    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    /**
     * The callback is registered in initView and removed in onDestroy. Each handler changes mList
     * and then calls notifyDataSetChanged, so the adapter shows the same rows as the list.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadMedicationAlarm(alarms: List<BleMedicationAlarm>) {
            mList.clear()
            mList.addAll(alarms)

            // The rolled alarm is the same object that sits in mList, so the refresh below already
            // shows the new date that was sent to the device.
            for (alarm in mList) {
                if (alarm.mRepeat == 0 && alarm.mEnabled == 1 && rollToTomorrow(alarm)) {
                    BleConnector.sendObject(
                        BleKey.MEDICATION_ALARM,
                        BleKeyFlag.UPDATE,
                        alarm
                    )
                }
            }

            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1 && rollToTomorrow(alarm)) {
                BleConnector.sendObject(
                    BleKey.MEDICATION_ALARM,
                    BleKeyFlag.UPDATE,
                    alarm
                )
            }

            // An id that is not in the list gives -1, so the row is left alone, even though the
            // alarm may already have been rolled and sent above.
            val i = mList.indexOfFirst { it.mId == alarm.mId }
            if (i > -1 && i < mList.size) {
                mList[i] = alarm
                mListAdapter.notifyDataSetChanged()
            }
        }

        override fun onMedicationAlarmDelete(id: Int) {
            val i = mList.indexOfFirst { it.mId == id }
            if (i > -1 && i < mList.size) {
                mList.removeAt(i)
                mListAdapter.notifyDataSetChanged()
            }

            checkAlarmCount()
        }

        override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1 && rollToTomorrow(alarm)) {
                BleConnector.sendObject(
                    BleKey.MEDICATION_ALARM,
                    BleKeyFlag.UPDATE,
                    alarm
                )
            }

            mList.add(alarm)
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }
    }

    private fun checkAlarmCount() {
        // Example: with max 5 and 5 rows, 5 < 5 is false and the add button is disabled; with no
        // rows the tip is hidden.
        tvTip.visibility = if (mList.size == 0) View.GONE else View.VISIBLE
        val max = ProductManager.getMaxMedicationAlarmCount()

        tvTip.text = getString(R.string.medication_alarm_max_tip, max)
        btnBottom.isEnabled = mList.size < max
    }

    // Disables expired one-time alarms when the device does not report its own list
    private fun checkAlarmList(list: MutableList<BleMedicationAlarm>): MutableList<BleMedicationAlarm> {
        if (!BleConnector.isAvailable() || !ProductManager.isMedicationAlarmSupported()) {
            list.forEach {
                // Unlike the BLE callbacks, which roll such alarms to tomorrow, this path switches
                // them off in the list it returns.
                if (it.mRepeat == 0 && it.mEnabled == 1 && !isUpcoming(it)) {
                    it.mEnabled = 0
                    BleConnector.sendObject(
                        BleKey.MEDICATION_ALARM,
                        BleKeyFlag.UPDATE,
                        it
                    )
                }
            }
        }
        return list
    }

    private fun getAlarmList(): MutableList<BleMedicationAlarm> {
        var mList = checkAlarmList(
            BleCache.getList(
                BleKey.MEDICATION_ALARM,
                BleMedicationAlarm::class.java
            )
        )

        // Example: with 7 cached alarms and a max of 5, indices 0 to 4 are kept, and that shorter
        // list is written back so later reads of the cache agree.
        if (mList.size > ProductManager.getMaxMedicationAlarmCount()) {
            mList = mList.subList(0, ProductManager.getMaxMedicationAlarmCount())
            BleCache.putList(BleKey.MEDICATION_ALARM, mList)
        }
        return mList
    }

    override fun layoutId() = R.layout.activity_medication_alarms

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.medication_alarm)
        mListView.emptyView = findViewById(R.id.empty)

        (mListView as SwipeMenuListView).run {
            setMenuCreator { menu ->
                val deleteItem = SwipeMenuItem(mContext)
                deleteItem.setWidth(SizeUtils.dp2px(62f))
                deleteItem.setIcon(R.drawable.ic_delete)
                deleteItem.setBackground(R.color.swipe_menu_item_color)
                menu.addMenuItem(deleteItem)
            }

            setOnMenuItemClickListener { position, menu, index ->
                return@setOnMenuItemClickListener !runIfConnected(false) {
                    it.sendInt8(
                        BleKey.MEDICATION_ALARM,
                        BleKeyFlag.DELETE,
                        mList.removeAt(position).mId
                    )
                    mListAdapter.notifyDataSetChanged()
                    checkAlarmCount()
                }
            }

            setOnSwipeListener(SwipeHighlightListener(this))
        }

        mListView.setOnItemClickListener { parent, view, position, id ->
            if (mList[position].mEnabled.toBoolean()) {
                val bundle = Bundle()
                bundle.putString("mArg0", null)
                // mArg1 carries the row position of the alarm to edit, while onBottomClick passes
                // -1 when adding a new alarm.
                bundle.putInt("mArg1", position)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(this, MedicationAlarmEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
            }
        }

        BleConnector.addHandleCallback(mBleHandleCallback)

        if (ProductManager.isMedicationAlarmSupported()) {
            // The reply arrives in onReadMedicationAlarm, which replaces the rows that were loaded
            // from the cache.
            BleConnector.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.READ, 0xff)
        }
    }

    override fun initList(): MutableList<BleMedicationAlarm> {
        return getAlarmList()
    }

    override fun itemLayoutId() = R.layout.item_alarm

    override fun initItem(holder: ViewHolder2, item: BleMedicationAlarm, position: Int) {
        val isEnabled = item.mEnabled.toBoolean()

        val timeView = holder.findView<TimeView>(R.id.time_view)
        timeView.setDateTime(
            item.mYear,
            item.mMonth,
            item.mDay,
            item.mHour,
            item.mMinute
        )
        timeView.run {
            this.isEnabled = isEnabled
        }

        holder.findView<CheckBox>(R.id.check_enabled).run {
            // The old listener is cleared before isChecked is set, so a recycled row does not fire
            // the previous row's listener with the new state.
            setOnCheckedChangeListener(null)
            this.isChecked = isEnabled
            setOnCheckedChangeListener { task, isChecked ->
                if (!runIfConnected(false) {
                        mList[position].mEnabled = isChecked.toInt()
                        mListAdapter.notifyDataSetChanged()

                        // Example: a one-time 08:00 alarm switched on at 09:00 is sent with
                        // tomorrow's date and still at 08:00.
                        if (mList[position].mRepeat == 0 && isChecked) {
                            rollToTomorrow(mList[position])
                        }
                        it.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, mList[position])
                    }) {
                    // If runIfConnected returns false, the checkbox and row highlight go back to
                    // their previous state.
                    task.isChecked = !isChecked
                    holder.findView<View>(R.id.item_panel).isSelected = !isChecked
                }
            }

            // This runs once at bind time and uses the checkbox state that was just set, so the
            // row highlight matches the enabled flag.
            holder.findView<View>(R.id.item_panel).isSelected = isChecked
        }

        holder.findView<TextView>(R.id.tv_repeat).run {
            text = repeatToText(item.mRepeat)
            this.isEnabled = isEnabled
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves the list as it is. On RESULT_OK the rows are rebuilt through
        // getAlarmList, so they are trimmed and checked again.
        if (resultCode == Activity.RESULT_OK) {
            mList.clear()
            mList.addAll(getAlarmList())
            mListAdapter.notifyDataSetChanged()
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", -1)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this, MedicationAlarmEditActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 0)
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs again each time the screen returns to the front, so the tip and the add button
        // match the current row count.
        checkAlarmCount()
    }

    companion object {
        // 时间点是否大于此刻
        fun isUpcoming(alarm: BleMedicationAlarm): Boolean {
            // Seconds and milliseconds are not cleared, so otherTime keeps those of the moment it
            // was created, just after now. An alarm set for the current minute therefore usually
            // counts as upcoming.
            val now = Calendar.getInstance()
            val otherTime = Calendar.getInstance().apply {
                set(Calendar.YEAR, alarm.mYear)
                set(Calendar.MONTH, alarm.mMonth - 1) // 注意：月份从0开始
                set(Calendar.DAY_OF_MONTH, alarm.mDay)
                set(Calendar.HOUR_OF_DAY, alarm.mHour)
                set(Calendar.MINUTE, alarm.mMinute)
            }
            return now.before(otherTime)
        }

        // 不循环的提醒，把时间改成明天，并且保持时分不变
        fun rollToTomorrow(alarm: BleMedicationAlarm): Boolean {
            // Only the date changes; hour and minute stay as they were. The result is true only
            // when the date was moved, and callers use it to decide whether to send an UPDATE.
            if (!isUpcoming(alarm)) {
                val now = Calendar.getInstance()
                now.add(Calendar.DAY_OF_MONTH, 1)
                alarm.mYear = now.get(Calendar.YEAR)
                // Stored months run from 1 to 12, while Calendar months start at 0.
                alarm.mMonth = now.get(Calendar.MONTH) + 1
                alarm.mDay = now.get(Calendar.DAY_OF_MONTH)
                return true
            }
            return false
        }
    }
}
