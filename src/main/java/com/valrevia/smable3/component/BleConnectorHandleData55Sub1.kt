/*
 * Holds an Int state and reports it through onPowerSaveModeState when invoked.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal class BleConnectorHandleData55Sub1(private val state: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onPowerSaveModeState(state)
    }
}
