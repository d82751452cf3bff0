/*
 * On a false result, inserts the held index entry into the workout index DAO; a true result is
 * ignored.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.entity.WorkoutIndex

class WorkoutIndexCallback(private val workoutIndex: WorkoutIndex) : (Boolean) -> Unit {

    override fun invoke(allOK: Boolean) {
        if (!allOK) {
            BleInitializer.getWorkoutIndexDao(BleInitializer.database).insert(workoutIndex)
        }
    }

}
