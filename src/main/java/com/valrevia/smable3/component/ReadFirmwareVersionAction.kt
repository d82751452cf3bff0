/*
 * Holds a version String and passes it unchanged to the callback's onReadFirmwareVersion.
 */
package com.valrevia.smable3.component

internal class ReadFirmwareVersionAction(private val version: String) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadFirmwareVersion(version)
    }
}
