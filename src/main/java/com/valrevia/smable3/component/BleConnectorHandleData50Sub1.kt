/*
 * Captures a BleTemperature and, when applied to a callback, reports it through
 * onUpdateTemperature; the instance can be reused.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTemperature

@Suppress("ClassName")
internal class BleConnectorHandleData50Sub1(private val temperature: BleTemperature) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateTemperature(temperature)
    }
}
