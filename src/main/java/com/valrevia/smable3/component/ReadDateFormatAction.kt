/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onReadDateFormat.
 */
package com.valrevia.smable3.component

internal class ReadDateFormatAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDateFormat(value)
    }
}
