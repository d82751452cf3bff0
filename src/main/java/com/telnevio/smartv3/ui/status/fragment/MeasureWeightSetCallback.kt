/*
 * Handles a weight entered on a WeightMeasureFragment. Values under 20 only show an error toast.
 * Otherwise the user's weight is saved to preferences as JSON, and a new Weight row with the
 * current time and computed BMI is inserted. Two events then announce the change, and the second
 * one carries the inserted record.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.calculateBmi

class MeasureWeightSetCallback(private val fragment: WeightMeasureFragment) : (Float) -> Boolean {
    override fun invoke(weight: Float): Boolean {
        preformSettingRecordedWeight(weight)
        return true
    }

    private fun preformSettingRecordedWeight(newWeight: Float) {
        when {
            // The bound is strict, so 20 itself is accepted, while 19.9 is rejected and nothing is
            // stored.
            newWeight < 20 -> ToastUtils.showLong(R.string.weight_set_error)
            else -> {
                fragment.mAppUser.weight = newWeight
                SpStore.getUserPrefs().put(AppUser::class.java.name, Gson().toJson(fragment.mAppUser))

                val weight = Weight().apply {
                    this.mTime = System.currentTimeMillis()
                    this.mLocalTime = TimeUtils.millis2String(this.mTime, DateFormatUtil.dateFormat())
                    this.mWeight = newWeight
                    this.mIsMeasure = 0
                    // BMI is computed from the new weight and the stored user height, and the
                    // Float result is widened to Double.
                    this.mBmi = calculateBmi(this.mWeight, fragment.mAppUser.height).toDouble()
                }
                fragment.mWeightDao.insert(listOf(weight))
                EventBusUtils.postEvent("weight_change")
                EventBusUtils.postEvent("measure_weight_change", weight)
            }
        }
    }
}
