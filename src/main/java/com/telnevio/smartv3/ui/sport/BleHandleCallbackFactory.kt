/*
 * Builds the SportBleHandleCallback that SportManager creates lazily, once, and registers with
 * BleConnector.
 */
package com.telnevio.smartv3.ui.sport

internal class BleHandleCallbackFactory : () -> SportBleHandleCallback {
    override fun invoke(): SportBleHandleCallback {
        return SportBleHandleCallback()
    }
}
