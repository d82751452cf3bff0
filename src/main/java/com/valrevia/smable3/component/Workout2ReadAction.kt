/*
 * Holds BleWorkout2 records and, when invoked, passes them to the callback's onReadWorkout2.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorkout2

internal class Workout2ReadAction(private val workouts: List<BleWorkout2>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadWorkout2(workouts)
    }
}
