package com.telnevio.smartv3.biz.fitness_site

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.db.entity.WorkoutIndex

/**
 * Hands a new activity/workout record's index to the fitness site. No fitness site is linked in
 * this app, so the index is never synced: [callback] hears false and the caller keeps the index
 * locally (WorkoutIndexDao) for a later sync.
 */
fun syncWorkoutIndex(context: Context, index: WorkoutIndex, callback: (Boolean) -> Unit) {
    LogUtils.d("syncWorkoutIndex -> no fitness site linked, kept locally: type ${index.mType} time ${index.mTime}")
    callback(false)
}
