/*
 * Holds an Int state and reports it through onPowerSaveModeStateChange rather than
 * onPowerSaveModeState.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal class BleConnectorHandleData56Sub1(private val state: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onPowerSaveModeStateChange(state)
    }
}
