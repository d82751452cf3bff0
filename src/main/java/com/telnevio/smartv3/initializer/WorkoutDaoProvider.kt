/*
 * Supplies the workout DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutDao

internal object WorkoutDaoProvider : () -> WorkoutDao {

    override fun invoke(): WorkoutDao = MyDb.mDatabase.workoutDao()
}
