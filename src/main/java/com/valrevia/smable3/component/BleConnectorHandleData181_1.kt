/*
 * Holds a device file captured at construction and passes it to onReadDeviceFile on each
 * invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile

internal class BleConnectorHandleData181_1(
    private val deviceFile: BleDeviceFile,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onReadDeviceFile(deviceFile)
    }
}
