/*
 * Handles a weight entered on a WeightRecordsFragment. Values under 20 show an error toast and
 * store nothing. Otherwise the user profile is saved to preferences as JSON and a Weight row is
 * inserted. Then weight_change is posted, the records view is reloaded for the current calendar
 * and period, and the profile update is uploaded.
 */
package com.telnevio.smartv3.ui.status.fragment

import Logging.Logger
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.TimePeriod

class SetWeightRecordCallback(private val fragment: WeightRecordsFragment) : (Float) -> Boolean {
    override fun invoke(weight: Float): Boolean {
        preformSettingRecordedWeight(weight)
        return true
    }

    private fun preformSettingRecordedWeight(newWeight: Float) {
        val list = ArrayList<Weight>()
        Logger.i("WeightRecordsFragment $newWeight")
        when {
            newWeight < 20 -> ToastUtils.showLong(R.string.weight_set_error)
            else -> {
                fragment.mAppUser.weight = newWeight
                SpStore.getUserPrefs().put(AppUser::class.java.name, Gson().toJson(fragment.mAppUser))
                // Unlike the measure path, this record gets no BMI and no mIsMeasure value.
                Weight().apply {
                    // mTime is element 0 of the day range from DateFormatUtil.timeRange rather
                    // than the current time, while mLocalTime formats the current clock, so the
                    // two fields can differ.
                    this.mTime = DateFormatUtil.timeRange(timePeriod = TimePeriod.DAY)[0]
                    this.mLocalTime = TimeUtils.millis2String(System.currentTimeMillis(), DateFormatUtil.dateFormat())
                    this.mWeight = newWeight
                }.run { list.add(this) }
                fragment.mWeightDao.insert(list)
                EventBusUtils.postEvent("weight_change")
                fragment.update(fragment.mCalendar, 0, fragment.mTimePeriod)
                fragment.uploadAppUserUpdate()
            }
        }
    }
}
