/*
 * Passes the status flag given at construction to a callback's onOTA.
 */
package com.valrevia.smable3.component

internal class HandleDataOta(private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onOTA(status)
    }
}
