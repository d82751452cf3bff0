/*
 * Hands the captured workout list to onReadWorkout by reference, so the callback receives the same
 * mutable list.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorkout

internal class BleConnectorHandleData146Workouts(private val workouts: MutableList<BleWorkout>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWorkout(workouts)
    }
}
