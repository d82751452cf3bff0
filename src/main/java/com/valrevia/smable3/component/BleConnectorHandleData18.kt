/*
 * Captures an Int and delivers it to the callback's onReadUnit when invoked.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData18(
    private val value: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onReadUnit(value)
    }
}
