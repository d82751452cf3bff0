/*
 * Holds a version String and passes it unchanged to the callback's onReadUiPackVersion.
 */
package com.valrevia.smable3.component

internal class ReadUiPackVersionAction(private val version: String) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadUiPackVersion(version)
    }
}
