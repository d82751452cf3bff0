/*
 * Returns the workout DAO from MyDb.mDatabase on each invocation, as a no-argument function.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutDao

private object SportDetailV2ActivityWorkoutDaoProvider : () -> WorkoutDao {
    override fun invoke(): WorkoutDao {
        return MyDb.mDatabase.workoutDao()
    }
}
