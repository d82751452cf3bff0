/*
 * Forwards the captured status flag to a callback's onIdentityDelete when invoked.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData136(private val status: Boolean) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onIdentityDelete(status)
    }
}
