/*
 * Holds a version String and passes it unchanged to onReadNetworkFirmwareVersion on the given
 * callback.
 */
package com.valrevia.smable3.component

internal class ReadNetworkFirmwareVersionAction(private val version: String) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadNetworkFirmwareVersion(version)
    }
}
