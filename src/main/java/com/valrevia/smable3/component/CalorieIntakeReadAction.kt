/*
 * Stores calorie intake records and, when invoked, passes that list to the callback's
 * onReadCalorieIntake.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCalorieIntake

internal class CalorieIntakeReadAction(private val calorieIntakes: List<BleCalorieIntake>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadCalorieIntake(calorieIntakes)
    }
}
