/*
 * Hands the captured temperature list to onReadTemperature by reference, so the callback receives
 * the same mutable list each call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTemperature

internal class BleConnectorHandleData148Temperatures(private val temperatures: MutableList<BleTemperature>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadTemperature(temperatures)
    }
}
