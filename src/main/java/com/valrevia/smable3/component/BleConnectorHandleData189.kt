/*
 * Captures an Int id and passes it to onStockDelete when invoked.
 */
package com.valrevia.smable3.component

internal class BleConnectorHandleData189(
    private val id: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onStockDelete(id)
    }
}
