/*
 * Holds an Int and passes it to a callback's onHourSystemUpdate whenever invoked.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal class BleConnectorHandleData45(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onHourSystemUpdate(value)
    }
}
