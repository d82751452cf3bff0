/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onReadHourSystem.
 */
package com.valrevia.smable3.component

internal class ReadHourSystemAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadHourSystem(value)
    }
}
