/*
 * A stateless singleton action that calls onReadStock with true on whichever callback invokes it.
 */
package com.valrevia.smable3.component

object BleConnectorHandleData190 : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadStock(true)
    }
}
