/*
 * Shows and edits the world clocks kept on a connected watch over BLE, with the phone's own zone
 * shown apart from the list. init registers the callback and asks the watch for all clocks, and
 * the cached list fills the rows until the reply comes. Each read reply rebuilds mList from the
 * non-local clocks and sends the phone's current offset as the local clock. On a watch with no
 * local clock it also creates London and New York entries. Adding goes through the time zone
 * picker and swiping sends a delete, and each change is followed by a fresh read or a delete
 * callback. Offsets are stored in 15-minute units and turned back into milliseconds for the clock
 * views.
 */
package com.telnevio.smartv3.ui.device

import app.adapter.ViewHolder2
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneInfo
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePicker
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneResult
import com.telnevio.smartv3.view.MyDigitalClock
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWorldClock
import extensions.toInt
import java.util.TimeZone

class WorldClockActivity : BaseListActivity<BleWorldClock>() {
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    private val mtvLocalTime by lazy { findViewById<MyDigitalClock>(R.id.tv_title) }
    private val mtvLocalName by lazy { findViewById<TextView>(R.id.tv_name) }
    private lateinit var mLocalWorldClock: BleWorldClock

    // Time zone offsets are exchanged with the device in 15-minute units
    private val DIFF = 15 * 60 * 1000
    /**
     * mList never holds the local clock, and its size is capped one below the device maximum, so a
     * maximum of 10 gives MAX = 9.
     */
    private val MAX = ProductManager.getWorldClockMaxCount() - 1

    /**
     * The tip shows the full device maximum, while the add button turns off once mList reaches
     * MAX, e.g. at 9 rows when the maximum is 10.
     */
    private fun checkCount() {
        tvTip.text = getString(R.string.world_clock_max_tip, ProductManager.getWorldClockMaxCount())
        btnBottom.isEnabled = mList.size < MAX
    }

    /**
     * Takes the cached clocks, drops only the first entry marked local, and keeps at most the
     * first MAX of the rest. When it trims, the trimmed list is written back to the cache.
     */
    private fun getList(): MutableList<BleWorldClock> {
        val tempList =
            BleCache.getList(BleKey.WORLD_CLOCK, BleWorldClock::class.java)
        tempList.firstOrNull { it.isLocal == 1 }?.let {
            tempList.remove(it)
        }
        return if (tempList.size > MAX) {
            val subList = tempList.subList(0, MAX)
            BleCache.putList(BleKey.WORLD_CLOCK, subList)
            subList
        } else {
            tempList
        }
    }

    /**
     * Integer division truncates toward zero, so a rawoffset of 19,800,000 ms gives 22 units and
     * -12,600,000 ms gives -14.
     */
    private fun objectToBleObject(result: TimeZoneResult): BleWorldClock {
        val timeZoneOffset = result.rawoffset / DIFF
        return BleWorldClock(result.isLocal.toInt(), timeZoneOffset, mCityName = result.cityName)
    }

    /**
     * Registered in init and removed in onDestroy, so it only receives watch replies while the
     * activity exists.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        // Rebuilds the rows from the watch's reply. Any clock flagged local is left out of mList
        // and only sets hasLocal.
        override fun onReadWorldClock(clocks: List<BleWorldClock>) {
            mList.clear()
            var hasLocal = false
            clocks.forEach {
                if (it.isLocal == 1) {
                    hasLocal = true
                } else {
                    mList.add(it)
                }
            }
            // The local clock is rebuilt on each reply from the zone's offset at the current
            // instant, e.g. 7,200,000 ms / 900,000 = 8 units.
            mLocalWorldClock = BleWorldClock(
                1,
                TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DIFF,
                mCityName = getString(R.string.local_time)
            )
            // If the watch already holds a local clock it is updated in place. Otherwise a new one
            // is created.
            if (hasLocal) {
                BleConnector.sendObject(
                    BleKey.WORLD_CLOCK,
                    BleKeyFlag.UPDATE,
                    mLocalWorldClock
                )
            } else {
                // With no local clock on the watch, default clocks are created alongside the local
                // one.
                BleConnector.sendObject(
                    BleKey.WORLD_CLOCK,
                    BleKeyFlag.CREATE,
                    mLocalWorldClock
                )
                // Unlike the local clock, this offset comes from TimeZoneInfo's rawoffset rather
                // than the offset at the current instant.
                val londonWorldClock = BleWorldClock(
                    0,
                    TimeZoneInfo(
                        this@WorldClockActivity,
                        TimeZone.getTimeZone("Europe/London"),
                        null
                    ).rawoffset / DIFF,
                    mCityName = getString(R.string.london)
                )
                BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, londonWorldClock)
                // The new rows are added right away so the list is not empty before the read-back
                // reply clears and rebuilds mList.
                mList.add(londonWorldClock)
                val newYorkWorldClock = BleWorldClock(
                    0,
                    TimeZoneInfo(
                        this@WorldClockActivity,
                        TimeZone.getTimeZone("America/New_York"),
                        null
                    ).rawoffset / DIFF,
                    mCityName = getString(R.string.new_york)
                )
                BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, newYorkWorldClock)
                mList.add(newYorkWorldClock)
                // Read back so the list holds the ids the watch gave the new clocks.
                BleConnector.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.READ, 255)
            }
            // Runs on both branches, so the header, rows and add button reflect every reply.
            showLocalTime(mLocalWorldClock)
            mListAdapter.notifyDataSetChanged()
            checkCount()
        }

        // Removes the first row whose id matches. An unknown id leaves the list as it is, but the
        // count is still rechecked.
        override fun onWorldClockDelete(id: Int) {
            val index = mList.indexOfFirst { it.mId == id }
            if (index > -1 && index < mList.size) {
                mList.removeAt(index)
                mListAdapter.notifyDataSetChanged()
            }
            checkCount()
        }
    }

    /**
     * The calendar is pinned to GMT+0 and the offset is passed in milliseconds, e.g. 8 units
     * becomes 7,200,000. The header uses seconds, while the rows do not.
     */
    private fun showLocalTime(clock: BleWorldClock) {
        mtvLocalTime.setTextColor(
            ContextCompat.getColorStateList(
                mContext,
                R.drawable.selector_text_color_white_gray8a
            )
        )
        mtvLocalTime.mCalendar?.timeZone = TimeZone.getTimeZone("GMT+0")
        mtvLocalTime.mOffset = clock.mTimeZoneOffset * DIFF
        mtvLocalTime.mFormat = "HH:mm:ss"
        mtvLocalName.text = mLocalWorldClock.mCityName
    }

    /**
     * The callback must be added before the read request so the reply is not missed.
     * mLocalWorldClock must be set here because showLocalTime reads it before any reply arrives.
     * With no connection, only the cached list is shown.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        mLocalWorldClock = BleWorldClock(
            1,
            (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DIFF),
            mCityName = getString(R.string.local_time)
        )
        if (BleConnector.isAvailable()) BleConnector.sendInt8(
            BleKey.WORLD_CLOCK,
            BleKeyFlag.READ,
            255
        )
    }

    /**
     * Supplies the cached rows that are shown until the watch replies.
     */
    override fun initList(): MutableList<BleWorldClock> {
        return getList()
    }

    override fun layoutId(): Int {
        return R.layout.activity_world_clock
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.world_clock)
        mListView.emptyView = findViewById(R.id.empty)

        // The layout's list view must be a SwipeMenuListView, otherwise this cast throws.
        val v = mListView as SwipeMenuListView
        v.setMenuCreator { menu ->
            val deleteItem = SwipeMenuItem(mContext)
            deleteItem.width = SizeUtils.dp2px(72F)
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.drawable.hr_color)
            menu.addMenuItem(deleteItem)
        }
        // The row is not removed here. It goes only when the watch answers through
        // onWorldClockDelete.
        v.setOnMenuItemClickListener { position, _, _ ->
            !BleCommandHelper.runIfConnected {
                BleConnector.sendInt8(
                    BleKey.WORLD_CLOCK,
                    BleKeyFlag.DELETE,
                    mList[position].mId.toInt()
                )
            }
        }
        showLocalTime(mLocalWorldClock)
    }

    /**
     * Rows show hours and minutes only, using the same GMT+0 calendar plus millisecond offset as
     * the header.
     */
    override fun initItem(holder: ViewHolder2, item: BleWorldClock, position: Int) {
        val offset = item.mTimeZoneOffset * DIFF
        (holder.findView(R.id.tv_title) as MyDigitalClock).apply {
            setTextColor(
                ContextCompat.getColorStateList(
                    mContext,
                    R.drawable.selector_text_color_white_gray8a
                )
            )
            mCalendar?.timeZone = TimeZone.getTimeZone("GMT+0")
            mOffset = offset
            mFormat = "HH:mm"
        }
        (holder.findView(R.id.tv_name) as TextView).text = item.mCityName
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_world_clock
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Cities already in mList are preselected, selection is capped at MAX, and request code 992 is
     * matched in onActivityResult.
     */
    fun onBottomClick(view: View) {
        TimeZonePicker.Builder(this)
            .hideScrollbar(false)
            .setMaxSelectCount(MAX)
            .showTrack(true)
            .searchIconColor(Color.WHITE)
            .setChoiceMode(1)
            .bubbleTextColor(Color.WHITE)
            .setTitleText(getString(R.string.add_world_clock))
            .setLoadingType(1)
            .setSelected(
                mList.map {
                    it.mCityName
                }
            )
            .showPickerForResult(992)
    }

    /**
     * New clocks are created only for cities whose name is not already listed, so duplicates are
     * matched by name alone. The list updates only from the later read reply. When data is null,
     * nothing is created, but the read is still sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 992) {
            BleCommandHelper.runIfConnected {
                val results = data?.getParcelableArrayListExtra<TimeZoneResult>("data_list")
                results?.forEach { result ->
                    if (!mList.any { result.cityName == it.mCityName }) {
                        BleConnector.sendObject(
                            BleKey.WORLD_CLOCK,
                            BleKeyFlag.CREATE,
                            objectToBleObject(result)
                        )
                    }
                }
                BleConnector.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.READ, 255)
            }
        }
    }

    /**
     * Rechecks the add limit each time the activity returns to the foreground, including after the
     * picker closes.
     */
    override fun onResume() {
        super.onResume()
        checkCount()
    }

    /**
     * Removing the callback stops later watch replies from touching this activity's views and
     * list.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
