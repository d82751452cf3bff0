/*
 * Captures an Int id and passes it to onWorldClockDelete when invoked.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData187(
    private val id: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onWorldClockDelete(id)
    }
}
