/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onVibrationUpdate.
 */
package com.valrevia.smable3.component

internal class VibrationUpdateAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onVibrationUpdate(value)
    }
}
