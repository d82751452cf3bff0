/*
 * Holds a stock list and passes it as given to onReadStock when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStock

internal class BleConnectorHandleData188_1(
    private val stocks: List<BleStock>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onReadStock(stocks)
    }
}
