/*
 * Receives a Boolean result and inserts its WorkoutIndex through SportManager's workoutIndexDao
 * only when that result is false.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.entity.WorkoutIndex

class SaveWorkoutIdAction(private val workoutIndex: WorkoutIndex) : (Boolean) -> Unit {
    override fun invoke(allOK: Boolean) {
        if (!allOK) {
            SportManager.workoutIndexDao.insert(workoutIndex)
        }
    }
}
