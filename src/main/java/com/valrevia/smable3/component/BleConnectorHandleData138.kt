/*
 * Holds one BleDeviceInfo and hands that same object to the callback's onReadDeviceInfo when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceInfo

internal class BleConnectorHandleData138(private val deviceInfo: BleDeviceInfo) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDeviceInfo(deviceInfo)
    }
}
