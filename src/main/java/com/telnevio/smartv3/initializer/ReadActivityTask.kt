/*
 * Converts BLE activity records into Activity rows on a background thread, stamps each with a
 * formatted local time, bulk-inserts them, then posts "activity_change". Qualifying records also
 * yield a type 1 WorkoutIndex passed to syncWorkoutIndex, whose ActivityIndexCallback stores it
 * locally on false.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.biz.fitness_site.syncWorkoutIndex
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.entity.BleActivity
import java.text.SimpleDateFormat
import java.util.Date

class ReadActivityTask(private val bleActivities: List<BleActivity>,
                       private val baseTime: Long,
                       private val date: Date,
                       private val format: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val activityDao = BleInitializer.getActivityDao(BleInitializer.database)
        val activities = bleActivities.map { bleActivity ->
            val activity = Activity(bleActivity, baseTime)
            // The shared date is overwritten for each record, so it ends up holding the last
            // record's time.
            date.time = activity.mTime
            activity.mLocalTime = format.format(date)
            // Only records with mState 4 get an index entry, and none do when BLE is simulated.
            if (!ProductManager.isBleSimulated() && activity.mState == 4) {
                // type 1: index entry for an activity record
                val workoutIndex = WorkoutIndex(mType = 1, mTime = activity.mTime, mMode = activity.mMode)
                syncWorkoutIndex(Utils.getApp(), workoutIndex, ActivityIndexCallback(workoutIndex))
            }
            activity
        }
        activityDao.insert(activities)

        // Posted after the insert returns, so listeners can read the new rows.
        EventBusUtils.postEvent("activity_change")
        return null
    }

    override fun onSuccess(result: Void?) {
    }
}
