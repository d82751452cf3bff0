/*
 * Holds BlePressure records and, when invoked, passes them to the callback's onReadPressure.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePressure

internal class PressureReadAction(private val pressures: List<BlePressure>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadPressure(pressures)
    }
}
