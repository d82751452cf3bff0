/*
 * Shows the alarm list stored on a connected watch and keeps it in step with the device over
 * BleConnector. The list is first filled from BleCache, then replaced when the device answers the
 * read sent in initView, and later changed by add, update and delete events from
 * mBleHandleCallback. Local edits such as toggling, swiping to delete and returning from
 * AlarmEditActivity send the change to the device or reload the cache. Enabled one-time alarms
 * whose time has passed are moved to tomorrow, and checkAlarmCount keeps the add button and the
 * tip in line with the device's alarm limit.
 */
package com.telnevio.smartv3.ui.device

import app.adapter.ViewHolder2
import config.CalendarHelper
import extensions.toInt
import extensions.toBoolean
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuLayout
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.repeatToText
import com.telnevio.smartv3.view.TimeView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlarm
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import java.util.Calendar

class AlarmsActivity : BaseListActivity<BleAlarm>() {
    companion object {
        // Resets an alarm whose time has passed to tomorrow's date; returns true if it was changed
        fun moveToTomorrow(alarm: BleAlarm): Boolean {
            if (!isInFuture(alarm)) {
                // The hour and minute are kept and only the date moves. For example, an alarm for
                // 07:00 today, checked at 08:15, gets tomorrow's year, month and day and still
                // rings at 07:00.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                alarm.mYear = CalendarHelper.year(calendar)
                alarm.mMonth = CalendarHelper.month(calendar)
                alarm.mDay = CalendarHelper.dayOfMonth(calendar)
                return true
            }
            return false
        }

        fun isInFuture(alarm: BleAlarm): Boolean {
            val calendar = Calendar.getInstance()
            // BleAlarm months start at 1 and Calendar months start at 0, so mMonth 3 is set as 2.
            // Seconds and milliseconds are not set, so they keep the current time's values.
            val calendar1 = Calendar.getInstance().apply {
                set(Calendar.YEAR, alarm.mYear)
                set(Calendar.MONTH, alarm.mMonth - 1)
                set(Calendar.DATE, alarm.mDay)
                set(Calendar.HOUR_OF_DAY, alarm.mHour)
                set(Calendar.MINUTE, alarm.mMinute)
            }
            return calendar.before(calendar1)
        }
    }

    private val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    private val btnBottom: View by lazy { findViewById(R.id.btn_bottom) }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // Only one-time alarms (mRepeat 0) that are enabled are moved, and the moved date is
        // written back to the device before the row is shown.
        override fun onAlarmAdd(alarm: BleAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                if (moveToTomorrow(alarm)) {
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            mList.add(alarm)
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        override fun onAlarmDelete(id: Int) {
            // For an unknown id, indexOfFirst returns -1, so nothing is removed. The count is
            // still checked again, which also covers a swipe delete that already took the row out
            // of the list.
            val position = mList.indexOfFirst { it.mId == id }
            if (position in mList.indices) {
                mList.removeAt(position)
                mListAdapter.notifyDataSetChanged()
            }
            checkAlarmCount()
        }

        override fun onAlarmUpdate(alarm: BleAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                if (moveToTomorrow(alarm)) {
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            // An update for an id that is not in the list is dropped, and the alarm count is not
            // checked again here.
            val position = mList.indexOfFirst { it.mId == alarm.mId }
            if (position in mList.indices) {
                mList[position] = alarm
                mListAdapter.notifyDataSetChanged()
            }
        }

        override fun onReadAlarm(alarms: List<BleAlarm>) {
            // The device's answer replaces the cached list completely. Each past one-time alarm is
            // moved to tomorrow before the list is redrawn.
            mList.clear()
            mList.addAll(alarms)
            mList.forEach {
                if (it.mRepeat == 0 && it.mEnabled == 1) {
                    if (moveToTomorrow(it)) {
                        BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, it)
                    }
                }
            }
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }
    }

    private fun checkAlarmCount() {
        // The tip is hidden while the list is empty.
        tvTip.visibility = if (mList.size == 0) View.GONE else View.VISIBLE
        val maxCount = ProductManager.getMaxAlarmCount()
        tvTip.text = getString(R.string.alarm_max_tip, maxCount)
        // 达到最大数量时禁用新增按钮
        btnBottom.isEnabled = mList.size < maxCount
        // INVISIBLE keeps the button's space in the layout. With a limit of 5, a list of 5
        // disables the button and hides it.
        btnBottom.visibility = if (mList.size >= maxCount) View.INVISIBLE else View.VISIBLE
    }

    /**
     * When there is no usable connection or no alarm support, past enabled one-time alarms are
     * turned off instead of being moved. The list is changed in place and returned.
     */
    private fun checkAlarmList(alarmList: List<BleAlarm>): List<BleAlarm> {
        if (!BleConnector.isAvailable() || !ProductManager.isAlarmSupported()) {
            alarmList.forEach {
                // 未来时间的闹钟不用校正时间
                if (it.mRepeat == 0 && it.mEnabled == 1 && !isInFuture(it)) {
                    // 单次且未来时间已过的直接关闭
                    it.mEnabled = 0
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, it)
                }
            }
        }
        return alarmList
    }

    private fun getAlarmList(): List<BleAlarm> {
        var list = checkAlarmList(BleCache.getList(BleKey.ALARM, BleAlarm::class.java))
        // A cache longer than the product limit is cut and written back. For example, 12 cached
        // alarms with a limit of 10 keep the first 10.
        if (list.size > ProductManager.getMaxAlarmCount()) {
            list = list.subList(0, ProductManager.getMaxAlarmCount())
            BleCache.putList(BleKey.ALARM, list)
        }
        return list
    }

    override fun init(savedInstanceState: Bundle?) {}

    override fun layoutId() = R.layout.activity_alarms

    override fun itemLayoutId() = R.layout.item_alarm

    override fun initList(): MutableList<BleAlarm> {
        return getAlarmList().toMutableList()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.alarm_clock)
        mListView.emptyView = findViewById(R.id.empty)
        val listView = mListView as SwipeMenuListView
        // Each row gets a single delete item 62dp wide.
        listView.setMenuCreator {
            val deleteItem = SwipeMenuItem(mContext).apply {
                width = SizeUtils.dp2px(62f)
                setIcon(R.drawable.ic_delete)
                setBackground(R.color.swipe_menu_item_color)
            }
            it.addMenuItem(deleteItem)
        }
        // The row is removed and the delete is sent only when runIfConnected runs the block. The
        // listener returns the opposite of that result, so the menu closes after a delete and
        // stays open when there is no connection.
        listView.setOnMenuItemClickListener { position, _, _ ->
            !BleCommandHelper.runIfConnected(false) {
                it.sendInt8(BleKey.ALARM, BleKeyFlag.DELETE, mList.removeAt(position).mId)
                mListAdapter.notifyDataSetChanged()
                checkAlarmCount()
            }
        }
        listView.setOnSwipeListener(object : SwipeMenuListView.OnSwipeListener {
            override fun onSwipeEnd(position: Int) {
            }

            override fun onSwipeStart(position: Int) {
                // ListView child indexes count only the visible rows, so the first visible
                // position is subtracted from the adapter position.
                val itemView = listView.getChildAt(position - listView.firstVisiblePosition)
                if (itemView is SwipeMenuLayout) {
                    itemView.setBackgroundResource(R.drawable.swipe_menu_layout_color)
                }
            }
        })
        mListView.setOnItemClickListener { _, _, i, _ ->
            val bundle = Bundle().apply {
                // mArg1 carries the tapped row index, while onBottomClick passes -1 for a new
                // alarm.
                putString("mArg0", null)
                putInt("mArg1", i)
                putParcelable("mArg2", null)
                putSerializable("mArg3", null)
            }
            startActivityForResult(Intent(this@AlarmsActivity, AlarmEditActivity::class.java).putExtras(bundle), 0)
        }
        // The callback is registered before the read request, so the device's answer reaches
        // onReadAlarm.
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (ProductManager.isAlarmSupported()) {
            BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 0xFF)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBottomClick(view: View) {
        // Opens the editor in add mode. The checkAlarmCount limit is enforced only by disabling
        // this button.
        val bundle = Bundle().apply {
            putString("mArg0", null)
            putInt("mArg1", -1)
            putParcelable("mArg2", null)
            putSerializable("mArg3", null)
        }
        startActivityForResult(Intent(this, AlarmEditActivity::class.java).putExtras(bundle), 0)
    }

    override fun initItem(holder: ViewHolder2, item: BleAlarm, position: Int) {
        // The same enabled flag greys out the time, the repeat text and the panel selection.
        val isEnabled = item.mEnabled.toBoolean()
        val timeView = holder.findView<TimeView>(R.id.time_view).apply {
            setTime(item.mYear, item.mMonth, item.mDay, item.mHour, item.mMinute)
            this.isEnabled = isEnabled
        }
        holder.setText2(R.id.tv_tag, item.mTag)
        // Any listener from an earlier bind is detached before the checked state is set, so
        // setting it does not fire a listener.
        val checkEnabled = holder.findView<CheckBox>(R.id.check_enabled).apply {
            setOnCheckedChangeListener(null)
            isChecked = isEnabled
        }
        checkEnabled.setOnCheckedChangeListener { v, isChecked ->
            if (mList.size > position) {
                val success = BleCommandHelper.runIfConnected(false) {
                    mList[position].mEnabled = isChecked.toInt()
                    mListAdapter.notifyDataSetChanged()
                    // Turning on a one-time alarm whose time has passed moves it to tomorrow
                    // before it is sent.
                    if (mList[position].mRepeat == 0 && isChecked) {
                        moveToTomorrow(mList[position])
                    }
                    it.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, mList[position])
                }
                // When there is no connection, the checkbox and panel are switched back, because
                // mEnabled was never changed.
                if (!success) {
                    v.isChecked = !isChecked
                    holder.findView<View>(R.id.item_panel).isSelected = !isChecked
                }
            } else {
                mListAdapter.notifyDataSetChanged()
            }
        }
        holder.findView<View>(R.id.item_panel).isSelected = checkEnabled.isChecked
        holder.findView<TextView>(R.id.tv_repeat).apply {
            text = item.mRepeat.repeatToText()
            this.isEnabled = isEnabled
        }
    }

    override fun onDestroy() {
        // Removing the callback here stops a finished screen from receiving device events.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult runs before onResume, so the count also reflects a list that was just
        // reloaded there.
        checkAlarmCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads from BleCache, whatever the request code. The editor is expected
        // to have written its change to the cache already.
        if (resultCode == Activity.RESULT_OK) {
            mList.clear()
            mList.addAll(getAlarmList())
            mListAdapter.notifyDataSetChanged()
        }
    }
}
