/*
 * Captures an Int state and forwards it to onHIDState when invoked.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData184_1(
    private val state: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onHIDState(state)
    }
}
