/*
 * Handles a tap on a sport record row by opening a detail screen chosen from the record's mSource
 * and ProjectManager flags. Each branch goes through one of two helpers, which put extras under
 * the keys mArg0 to mArg3 and start the activity from the fragment. After the screen is started,
 * the row's swipe menu, if it has one, is closed.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.ui.sport.SportDetailActivity
import com.telnevio.smartv3.ui.sport.SportDetailV2Activity
import com.telnevio.smartv3.ui.status.SportRecordsDetailActivity

class SportRecordItemClick(
    private val sportRecordData: SportRecordData,
    private val recordsFragment: SportRecordsFragment,
    private val item: DslAdapterItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Source 1 checks sync first, then lite mode; source 2 checks only sync; any other source
        // always opens SportRecordsDetailActivity with the whole record.
        when (sportRecordData.mSource) {
            1 -> {
                if (ProjectManager.isSyncEnabled()) {
                    startWithWorkoutId(SportDetailV2Activity::class.java)
                } else if (ProjectManager.isLiteMode) {
                    startWithWorkoutId(SportDetailActivity::class.java)
                } else {
                    startWithRecord(SportRecordsDetailActivity::class.java)
                }
            }
            2 -> {
                if (ProjectManager.isSyncEnabled()) {
                    startWithWorkoutId(SportDetailV2Activity::class.java)
                } else {
                    startWithWorkoutId(SportDetailActivity::class.java)
                }
            }
            else -> {
                startWithRecord(SportRecordsDetailActivity::class.java)
            }
        }
        // Runs after every branch, so an open swipe menu is closed once navigation starts.
        item._itemSwipeMenuHelper?.closeSwipeMenu()
    }

    // Opens the given screen with the record's workout id as "mArg1".
    private fun startWithWorkoutId(cls: Class<*>) {
        val mWorkoutId = sportRecordData.mWorkoutId
        val bundle = Bundle()
        // mArg0, mArg2 and mArg3 are put as explicit nulls alongside the workout id.
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", mWorkoutId)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(recordsFragment.activity, cls)
        intent.putExtras(bundle)
        recordsFragment.startActivity(intent)
    }

    // Opens the given screen with the whole record as "mArg2".
    private fun startWithRecord(cls: Class<*>) {
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        // mArg1 is not set here, so the record is passed instead of a workout id.
        bundle.putParcelable("mArg2", sportRecordData)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(recordsFragment.activity, cls)
        intent.putExtras(bundle)
        recordsFragment.startActivity(intent)
    }
}
