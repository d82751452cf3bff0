/*
 * Holds an Int and, when invoked with a callback, passes it unchanged to onReadWatchFaceSwitch.
 */
package com.valrevia.smable3.component

internal class ReadWatchFaceSwitchAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWatchFaceSwitch(value)
    }
}
