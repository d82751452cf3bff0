/*
 * Turns BleWorkout records into Workout rows in the background and stores them in one insert,
 * followed by a "workout_change" event. The date and format passed in are reused as scratch for
 * each record's local time string, taken from its start. Every record also produces a type 2
 * WorkoutIndex keyed by its end time and handed to syncWorkoutIndex with a WorkoutIndexCallback.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.biz.fitness_site.syncWorkoutIndex
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout
import java.text.SimpleDateFormat
import java.util.Date

class ReadWorkoutTask(private val bleWorkouts: List<BleWorkout>,
                      private val baseTime: Long,
                      private val date: Date,
                      private val format: SimpleDateFormat) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val workoutDao = BleInitializer.getWorkoutDao(BleInitializer.database)
        val workouts = bleWorkouts.map { bleWorkout ->
            val workout = Workout(bleWorkout, baseTime)
            date.time = workout.mStart
            workout.mLocalTime = format.format(date)
            // Without a cached BLE name, the device fields keep the values the Workout constructor
            // gave them.
            if (BleCache.mBleName.isNotEmpty()) {
                workout.mFirmwareFlag = BleCache.mFirmwareFlag
                workout.mPrototype = BleCache.mPrototype
                workout.mBleName = BleCache.mBleName
            }
            // type 2: index entry for a workout record
            val workoutIndex = WorkoutIndex(mType = 2, mTime = workout.mEnd, mMode = workout.mMode)
            syncWorkoutIndex(Utils.getApp(), workoutIndex, WorkoutIndexCallback(workoutIndex))
            workout
        }
        workoutDao.insert(workouts)
        // Posted only after the insert returns.
        EventBusUtils.postEvent("workout_change")
        return null
    }

    override fun onSuccess(result: Void?) {
    }
}
