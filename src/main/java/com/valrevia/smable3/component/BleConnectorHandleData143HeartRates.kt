/*
 * Hands the captured heart-rate list to onReadHeartRate by reference, so the callback receives the
 * same mutable list.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRate

internal class BleConnectorHandleData143HeartRates(private val heartRates: MutableList<BleHeartRate>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadHeartRate(heartRates)
    }
}
