package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData
import com.telnevio.smartv3.ui.sport.SportDetailActivity

/**
 * Shows a record's start time, duration, distance and calories.
 */
class SportRecordItemBind(
    private val sportRecordData: SportRecordData,
    private val itemData: SportRecordItemCommonData,
    private val item: DslAdapterItem,
    private val adapter: DslAdapter
) : (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        val workout = SportDetailActivity.loadWorkout(sportRecordData.mWorkoutId) ?: return
        itemHolder.tv(R.id.tvTime)?.text = workout.mLocalTime
        itemHolder.tv(R.id.tvDuration)?.text = workout.mDuration.toString()
        itemHolder.tv(R.id.tvDistance)?.text = workout.mDistance.toString()
        itemHolder.tv(R.id.tvCalorie)?.text = workout.mCalorie.toString()
    }
}
