/*
 * Passes the integer given at construction to a callback's onScreenBrightnessSetUpdate when
 * invoked.
 */
package com.valrevia.smable3.component

internal class HandleDataScreenBrightnessUpdate(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onScreenBrightnessSetUpdate(value)
    }
}
