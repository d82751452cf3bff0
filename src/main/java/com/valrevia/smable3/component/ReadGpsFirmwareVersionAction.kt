/*
 * Holds a version String and passes it unchanged to onReadGpsFirmwareVersion on the given
 * callback.
 */
package com.valrevia.smable3.component

internal class ReadGpsFirmwareVersionAction(private val version: String) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadGpsFirmwareVersion(version)
    }
}
