/*
 * Supplies the workout index DAO from the shared MyDb database whenever invoked.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutIndexDao

internal object WorkoutIndexDaoProvider : () -> WorkoutIndexDao {

    override fun invoke(): WorkoutIndexDao = MyDb.mDatabase.workoutIndexDao()
}
