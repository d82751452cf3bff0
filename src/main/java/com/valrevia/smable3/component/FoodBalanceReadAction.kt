/*
 * Stores food balance records and, when invoked, passes that list to the callback's
 * onReadFoodBalance.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleFoodBalance

internal class FoodBalanceReadAction(private val foodBalances: List<BleFoodBalance>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadFoodBalance(foodBalances)
    }
}
