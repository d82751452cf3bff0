/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onReadBacklight.
 */
package com.valrevia.smable3.component

internal class ReadBacklightAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBacklight(value)
    }
}
