/*
 * Passes the stored status flag to onIdentityDeleteByDevice on whichever callback it receives.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData137(private val status: Boolean) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onIdentityDeleteByDevice(status)
    }
}
