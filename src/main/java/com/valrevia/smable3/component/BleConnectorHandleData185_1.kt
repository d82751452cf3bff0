/*
 * Captures an Int value and forwards it unchanged to onHIDValueChange when invoked.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData185_1(
    private val value: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onHIDValueChange(value)
    }
}
