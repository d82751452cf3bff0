/*
 * Stores an Int calories goal and forwards it to onReadCaloriesGoal on invocation.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal class BleConnectorHandleData57Sub1(private val caloriesGoal: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadCaloriesGoal(caloriesGoal)
    }
}
