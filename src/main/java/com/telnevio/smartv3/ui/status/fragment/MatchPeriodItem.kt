package com.telnevio.smartv3.ui.status.fragment

import androidx.fragment.app.Fragment
import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.MatchPeriod
import com.telnevio.smartv3.util.milliosToHHmmss

/**
 * The row of one period of a match ([index] from 0, shown from 1): its duration, steps, distance
 * (tens of metres, shown in metres), calories and heart rates.
 */
fun matchPeriodItem(period: MatchPeriod, fragment: Fragment, index: Int): DslAdapterItem.() -> Unit = {
    itemBindOverride = { holder, _, _, _ ->
        holder.tv(R.id.tv_period_title)?.text = fragment.getString(R.string.match_period_title, index + 1)
        holder.tv(R.id.tv_period_duration)?.text = milliosToHHmmss(period.mDuration * 1000)
        holder.tv(R.id.tv_period_step)?.text = period.mStep.toString()
        holder.tv(R.id.tv_period_distance)?.text = (period.mDistance * 10).toString()
        holder.tv(R.id.tv_period_calorie)?.text = period.mCalorie.toString()
        holder.tv(R.id.tv_period_bpm)?.text = "${period.mAvgBpm}/${period.mMaxBpm}"
    }
}
