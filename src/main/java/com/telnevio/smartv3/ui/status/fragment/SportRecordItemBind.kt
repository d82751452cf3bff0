/*
 * Binds one sport record row. The adapter calls this object as the row's bind function, passing
 * the row's holder. The record's source decides whether the four texts come from a match record or
 * from a workout, and either one is loaded by id each time the row is bound.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData
import com.telnevio.smartv3.model.loadMatchRecord
import com.telnevio.smartv3.ui.sport.SportDetailActivity

/**
 * Shows a record's start time, duration, distance and calories (a match's distance is kept in
 * tens of metres, shown in metres).
 */
class SportRecordItemBind(
    private val sportRecordData: SportRecordData,
    private val itemData: SportRecordItemCommonData,
    private val item: DslAdapterItem,
    private val adapter: DslAdapter
) : (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    /**
     * The adapter calls this on each bind of the row. itemPosition, adapterItem and payloads are
     * not read, so every bind looks the record up again by its id.
     */
    override fun invoke(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        // A match keeps its figures in its mPeriod. Any other source is read as a workout through
        // mWorkoutId.
        if (sportRecordData.mSource == SportRecordData.SOURCE_MATCH) {
            // When no match is found under mMatchId, the row's texts are left as they were and
            // nothing is set.
            val match = loadMatchRecord(sportRecordData.mMatchId) ?: return
            itemHolder.tv(R.id.tvTime)?.text = match.mLocalTime
            // The duration is shown as the stored number, without time formatting.
            itemHolder.tv(R.id.tvDuration)?.text = match.mPeriod.mDuration.toString()
            itemHolder.tv(R.id.tvDistance)?.text = (match.mPeriod.mDistance * 10).toString()
            itemHolder.tv(R.id.tvCalorie)?.text = match.mPeriod.mCalorie.toString()
            // Returning here keeps the workout lookup from running for a match record.
            return
        }
        val workout = SportDetailActivity.loadWorkout(sportRecordData.mWorkoutId) ?: return
        itemHolder.tv(R.id.tvTime)?.text = workout.mLocalTime
        itemHolder.tv(R.id.tvDuration)?.text = workout.mDuration.toString()
        itemHolder.tv(R.id.tvDistance)?.text = workout.mDistance.toString()
        itemHolder.tv(R.id.tvCalorie)?.text = workout.mCalorie.toString()
    }
}
