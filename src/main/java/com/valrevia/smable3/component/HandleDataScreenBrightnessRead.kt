/*
 * Passes the integer given at construction to a callback's onReadScreenBrightnessSet when invoked.
 */
package com.valrevia.smable3.component

internal class HandleDataScreenBrightnessRead(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onReadScreenBrightnessSet(value)
    }
}
