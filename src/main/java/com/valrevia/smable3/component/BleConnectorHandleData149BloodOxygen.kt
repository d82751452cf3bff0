/*
 * Hands the captured blood-oxygen list to onReadBloodOxygen by reference, so the callback receives
 * the same mutable list each call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodOxygen

internal class BleConnectorHandleData149BloodOxygen(private val bloodOxygen: MutableList<BleBloodOxygen>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBloodOxygen(bloodOxygen)
    }
}
