package com.telnevio.smartv3.ui.status

import android.os.Bundle
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.loadMatchRecord
import com.telnevio.smartv3.ui.sport.SportDetailActivity
import com.telnevio.smartv3.ui.status.fragment.MatchRecordDetailFragment

/**
 * A sport record's detail, opened with the whole record as mArg2. A match record shows its own
 * detail (MatchRecordDetailFragment, which gets the MatchRecord as mArg3); going back from it
 * closes this screen.
 */
class SportRecordsDetailActivity : SportDetailActivity() {
    override fun workoutId(): Int = (mArg2 as? SportRecordData)?.mWorkoutId ?: 0

    override fun initView() {
        val record = mArg2 as? SportRecordData
        val match = if (record?.mSource == SportRecordData.SOURCE_MATCH) loadMatchRecord(record.mMatchId) else null
        if (match == null) {
            super.initView()
            return
        }
        val fragment = MatchRecordDetailFragment()
        fragment.arguments = Bundle().apply { putSerializable("mArg3", match) }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
