/*
 * Soft-deletes the weight record selected in a WeightRecordsFragment: it clears the shown value,
 * BMI and evaluation, flags the record as deleted and unsynced in the DAO, removes it from
 * tmpData, posts weight_change and reloads the current period.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.EventBusUtils

class DeleteWeightAction(private val fragment: WeightRecordsFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        fragment.nowValue.setText(R.string.data_none)
        fragment.bmiValue.setText(R.string.data_none)
        fragment.bmiEvaluation.setText(R.string.data_none)

        fragment.tmpData[fragment.nowSelectX].also {
            // Mark as deleted and unsynced instead of removing the row
            it.mIsSync = 0
            it.mIsDelete = 1
            fragment.mWeightDao.update(listOf(it))
        }
        // Uses the same index as above, so the flagged entry is the one removed from the list.
        fragment.tmpData.removeAt(fragment.nowSelectX)
        EventBusUtils.postEvent("weight_change")
        fragment.bmi = 0.0
        fragment.update(fragment.mCalendar, 0, fragment.mTimePeriod)
        return true
    }
}
