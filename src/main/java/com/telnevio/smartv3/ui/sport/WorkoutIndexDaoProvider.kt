/*
 * Initializer for SportManager's lazy workoutIndexDao, through which SaveWorkoutIdAction writes
 * WorkoutIndex rows.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutIndexDao

internal class WorkoutIndexDaoProvider : () -> WorkoutIndexDao {
    override fun invoke(): WorkoutIndexDao {
        return MyDb.mDatabase.workoutIndexDao()
    }
}
