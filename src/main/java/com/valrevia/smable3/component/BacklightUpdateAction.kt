/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onBacklightUpdate.
 */
package com.valrevia.smable3.component

internal class BacklightUpdateAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onBacklightUpdate(value)
    }
}
