/*
 * Lists coaching courses and keeps them in step with a BLE device. init registers
 * mBleHandleCallback and sends a READ, and initList fills the list from BleCache, or from three
 * built-in courses when the cache is empty. Each row's sync icon depends on whether its mId is in
 * mCoachingIds. Tapping a row or the bottom button hands the course to CoachingEditActivity as
 * JSON in SharedPreferences; onActivityResult sends CREATE or UPDATE and reloads the list from the
 * cache. mIndex is shared by toEdit, onActivityResult and the swipe-delete dialog.
 */
package com.telnevio.smartv3.ui.me

import adapter.ViewHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleCoaching
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleCoachingSegment
import com.valrevia.smable3.entity.CompletionCondition
import com.valrevia.smable3.entity.SegmentActivity
import com.valrevia.smable3.entity.Stage

class CoachingsActivity : BaseListActivity<BleCoaching>() {

    /**
     * Built once on the first swipe and then reused; its confirm action reads mIndex when pressed,
     * so it removes the row swiped most recently.
     */
    private var mDeletePopup: MessageDialog? = null

    /**
     * Replaced wholesale by onReadCoachingIds; local CREATE sends also add ids here, so icons turn
     * synced without another read.
     */
    var mCoachingIds = BleCoachingIds()
    private val btnBottom: View by lazy {
        findViewById(R.id.btn_bottom)
    }

    /**
     * Disables the add button once the list reaches the product limit, e.g. with a limit of 10 and
     * 10 courses. It is rerun after every list change.
     */
    fun checkCount() {
        btnBottom.isEnabled = mList.size < ProductManager.getMaxCoachingCount()
    }

    /**
     * Template for a course added from the bottom button: empty title and description, and three
     * 30-unit DURATION segments (warm up, run, walk).
     */
    private fun newCoaching(): BleCoaching {
        val segment0 = BleCoachingSegment(CompletionCondition.DURATION.condition, "", SegmentActivity.WARM_UP.activity, Stage.WARM_UP.stage, 30, 0)
        val segment1 = BleCoachingSegment(CompletionCondition.DURATION.condition, "", SegmentActivity.RUN.activity, Stage.GO_FOR.stage, 30, 0)
        val segment2 = BleCoachingSegment(CompletionCondition.DURATION.condition, "", SegmentActivity.WALK.activity, Stage.COOL_DOWN.stage, 30, 0)
        return BleCoaching("", "", 1, listOf(segment0, segment1, segment2))
    }

    /**
     * Used only when BleCache has no coachings; these courses are returned for display and are not
     * written to the cache here.
     */
    private fun setDefaultCoaching(): MutableList<BleCoaching> {
        val run_walk = BleCoaching(getString(R.string.run_walk), getString(R.string.run_walk_desc), 3, listOf(
            BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.segment_activity1), SegmentActivity.RUN.activity, Stage.GO_FOR.stage, 60, 0),
            BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.segment_activity6), SegmentActivity.WALK.activity, Stage.GO_FOR.stage, 60, 0)
        ))
        val hr_zone_workout = BleCoaching(getString(R.string.hr_zone_workout), getString(R.string.hr_zone_workout_desc), 1, listOf(
            BleCoachingSegment(CompletionCondition.DURATION_IN_HR_ZONE.condition, getString(R.string.hr_zone_1), SegmentActivity.WARM_UP.activity, Stage.GO_FOR.stage, 120, 1),
            BleCoachingSegment(CompletionCondition.DURATION_IN_HR_ZONE.condition, getString(R.string.hr_zone_2), SegmentActivity.WALK.activity, Stage.GO_FOR.stage, 60, 2)
        ))
        val quick_aerobic = BleCoaching(getString(R.string.quick_aerobic), getString(R.string.quick_aerobic_desc), 3, listOf(
            BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.jumping_jacks), SegmentActivity.JUMP_JACKS.activity, Stage.OTHER.stage, 30, 0),
            BleCoachingSegment(CompletionCondition.DURATION_IN_HR_ZONE.condition, getString(R.string.rest), SegmentActivity.COOL_DOWN.activity, Stage.RECOVERY.stage, 10, 0),
            BleCoachingSegment(CompletionCondition.MANUAL.condition, getString(R.string.push_ups), SegmentActivity.PUSH_UP.activity, Stage.GO_FOR.stage, 10, 0),
            BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.rest), SegmentActivity.WALK.activity, Stage.RECOVERY.stage, 10, 0),
            BleCoachingSegment(CompletionCondition.MANUAL.condition, getString(R.string.segment_activity15), SegmentActivity.SIT_UP.activity, Stage.GO_FOR.stage, 10, 0),
            BleCoachingSegment(CompletionCondition.MANUAL.condition, getString(R.string.rest), SegmentActivity.COOL_DOWN.activity, Stage.RECOVERY.stage, 10, 0),
        ))
        return mutableListOf(run_walk, hr_zone_workout, quick_aerobic)
    }

    /**
     * -1 means a new course is being created; otherwise it is the position of the row being edited
     * or deleted.
     */
    var mIndex = -1
    private fun toEdit(index: Int) {
        mIndex = index
        val coaching = if (mIndex < 0) newCoaching()
        else mList[mIndex]
        // The coaching to edit is handed over through SharedPreferences.
        SpStore.getSPUtils().put(BleCoaching::class.java.name, Gson().toJson(coaching))
        // Only mArg1, the index, carries a value; the other three keys are put explicitly as null.
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", mIndex)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this, CoachingEditActivity::class.java)
        intent.putExtras(bundle)
        // The request code is 0, and onActivityResult acts on RESULT_OK without checking it.
        startActivityForResult(intent, 0)
    }

    override fun layoutId() = R.layout.activity_coachings

    override fun init(savedInstanceState: Bundle?) {
        // Registered before the READ is sent so the reply reaches the callback; onDestroy removes
        // it.
        BleConnector.addHandleCallback(mBleHandleCallback)
        // The answer is handled in mBleHandleCallback.onReadCoachingIds.
        BleConnector.sendInt8(BleKey.COACHING, BleKeyFlag.READ, 0xFF)
    }

    override fun initList(): MutableList<BleCoaching> {
        val coachingList = BleCache.getList(BleKey.COACHING, BleCoaching::class.java)
        // A cache with zero entries falls back to the built-in courses.
        if (coachingList.size <= 0) return setDefaultCoaching()
        return coachingList
    }

    override fun initItem(holder: ViewHolder, item: BleCoaching, position: Int) {
        // Computed when the row is bound, so the icon reflects mCoachingIds as it was at that
        // moment.
        val isSynced = mCoachingIds.mIds.contains(mList[position].mId)
        val ivSync = holder.findView<ImageView>(R.id.iv_sync)
        ivSync.setImageResource(if (isSynced) R.drawable.ic_coaching_synced else R.drawable.ic_coaching_not_synced)
        ivSync.setOnClickListener {
            // Only unsynced rows send, and only through runIfConnected. The id is added locally
            // right after sending, so the row counts as synced without waiting for the device.
            if (!isSynced) runIfConnected {
                BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, mList[position])
                mCoachingIds.mIds.add(mList[position].mId)
                ivSync.setImageResource(R.drawable.ic_coaching_synced)
            }
        }
        holder.setText(R.id.tv_title, mList[position].mTitle)
        holder.setText(R.id.tv_description, mList[position].mDescription)
    }

    override fun itemLayoutId() = R.layout.item_coaching

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.exercise_course)
        mListView.emptyView = findViewById(R.id.empty)
        // The cast requires the layout's list view to be a SwipeMenuListView.
        val mSwipeMenuListView = mListView as SwipeMenuListView
        mSwipeMenuListView.setMenuCreator { menu ->
            val deleteItem = SwipeMenuItem(mContext)
            deleteItem.setWidth(SizeUtils.dp2px(72f))
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.drawable.hr_color)
            menu.addMenuItem(deleteItem)
        }
        mSwipeMenuListView.setOnMenuItemClickListener { index, menu, index1 ->
            mIndex = index
            if (mDeletePopup == null) {
                mDeletePopup = MessageDialog(mContext).apply {
                    titleResId = R.string.delete_exercise_course_tip
                    setFirstButton(R.string.cancel)
                    setSecondButton(R.string.confirm) {
                        // The removed course's id is sent with DELETE after the cache is
                        // rewritten to match the shortened list.
                        val removed = mList.removeAt(mIndex)
                        mListAdapter.notifyDataSetChanged()
                        BleCache.setList(BleKey.COACHING, mList)
                        BleConnector.sendInt8(BleKey.COACHING, BleKeyFlag.DELETE, removed.mId)
                        checkCount()
                        true
                    }
                }
            }
            mDeletePopup?.showAtContent()
            true
        }
        // A row tap edits that course in place, so the result is sent as UPDATE.
        mListView.setOnItemClickListener { _, _, position, _ -> toEdit(position) }
        checkCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Reads back the JSON written by toEdit under the same class-name key; if nothing
            // parses, a blank BleCoaching is created by reflection.
            val coaching = Gson().fromJson(SpStore.getSPUtils().getString(BleCoaching::class.java.name), BleCoaching::class.java)
                ?: BleCoaching::class.java.newInstance()
            if (mIndex < 0) {
                // A new course is sent with CREATE, and its id is recorded so its row shows as
                // synced.
                BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, coaching)
                mCoachingIds.mIds.add(coaching.mId)
            } else {
                BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.UPDATE, coaching)
            }
            // The list is rebuilt from BleCache, not from the edited object, so what is shown
            // follows whatever the cache holds after the send.
            mList.clear()
            mList.addAll(BleCache.getList(BleKey.COACHING, BleCoaching::class.java))
            mListAdapter.notifyDataSetChanged()
            checkCount()
        }
    }

    fun onBottomClick(view: View) {
        toEdit(-1)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // Called with the device's id list; it replaces mCoachingIds before the empty-device case
        // below adds to it.
        override fun onReadCoachingIds(bleCoachingIds: BleCoachingIds) {
            LogUtils.d(bleCoachingIds)
            mCoachingIds = bleCoachingIds
            // The device holds no coachings: push the local ones to it.
            if (bleCoachingIds.mCount == 0) {
                // The cache is cleared before the local courses are pushed, while mList still
                // holds them for the loop.
                BleCache.remove(BleKey.COACHING)
                for (i in mList.indices) {
                    BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, mList[i])
                    mCoachingIds.mIds.add(mList[i].mId)
                }
            }
            // Redraws every row so the sync icons match the new id set.
            mListAdapter.notifyDataSetChanged()
        }
    }
}
