/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onReadTemperatureUnit.
 */
package com.valrevia.smable3.component

internal class ReadTemperatureUnitAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadTemperatureUnit(value)
    }
}
