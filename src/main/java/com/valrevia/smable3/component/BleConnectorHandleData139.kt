/*
 * A stateless singleton that always reports onSessionStateChange(true) to the callback it is
 * given.
 */
package com.valrevia.smable3.component

internal object BleConnectorHandleData139 : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onSessionStateChange(true)
    }
}
