/*
 * Holds a device file and passes it to onDeviceFileUpdate, not onReadDeviceFile, each time it is
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile

internal class BleConnectorHandleData182_1(
    private val deviceFile: BleDeviceFile,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onDeviceFileUpdate(deviceFile)
    }
}
