package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.ui.sport.SportDetailActivity

/**
 * A sport record's detail, opened with the whole record as mArg2.
 */
class SportRecordsDetailActivity : SportDetailActivity() {
    override fun workoutId(): Int = (mArg2 as? SportRecordData)?.mWorkoutId ?: 0
}
