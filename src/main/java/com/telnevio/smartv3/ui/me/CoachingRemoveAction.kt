/*
 * Removes the coaching at the activity's current index from its synced ids, its list and the
 * cache. It then refreshes the view and returns true.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

class CoachingRemoveAction(private val activity: CoachingsActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        // The id must be taken before removeAt, because that call shifts later entries into
        // mIndex.
        activity.mCoachingIds.mIds.remove(activity.mList[activity.mIndex].mId)
        activity.mList.removeAt(activity.mIndex)
        activity.mListAdapter.notifyDataSetChanged()
        BleCache.putList(BleKey.COACHING, activity.mList)
        activity.checkCount()
        return true
    }
}
