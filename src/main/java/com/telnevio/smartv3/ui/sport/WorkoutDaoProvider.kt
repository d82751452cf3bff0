/*
 * Initializer for SportManager's lazy workoutDao, which stopSport uses to save the finished
 * workout.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutDao

internal class WorkoutDaoProvider : () -> WorkoutDao {
    override fun invoke(): WorkoutDao {
        return MyDb.mDatabase.workoutDao()
    }
}
