/*
 * Holds a BleBloodPressure reading and delivers it via onUpdateBloodPressure each time it is
 * invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressure

@Suppress("ClassName")
internal class BleConnectorHandleData51Sub1(private val bloodPressure: BleBloodPressure) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateBloodPressure(bloodPressure)
    }
}
