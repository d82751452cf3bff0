/*
 * Holds a BleDrinkWaterSettings and, when invoked, passes that same instance to the callback's
 * onReadDrinkWater.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDrinkWaterSettings

internal class ReadDrinkWaterAction(
    private val drinkWater: BleDrinkWaterSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDrinkWater(drinkWater)
    }
}
