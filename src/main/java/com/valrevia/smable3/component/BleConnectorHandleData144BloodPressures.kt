/*
 * Hands the captured blood-pressure list to onReadBloodPressure by reference, so the callback
 * receives the same mutable list each call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressure

internal class BleConnectorHandleData144BloodPressures(private val bloodPressures: MutableList<BleBloodPressure>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBloodPressure(bloodPressures)
    }
}
