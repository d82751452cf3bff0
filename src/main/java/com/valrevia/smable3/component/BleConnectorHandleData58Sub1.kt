/*
 * Same Int payload as the read wrapper, but delivered to onCaloriesGoalUpdate instead.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal class BleConnectorHandleData58Sub1(private val caloriesGoal: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCaloriesGoalUpdate(caloriesGoal)
    }
}
