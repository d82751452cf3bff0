package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceInfo2

/**
 * Created by BleConnector's handleData. Passes the captured device info to onReadDeviceInfo2 on each callback.
 */
internal class DeviceInfo2ReadHandler(private val deviceInfo: BleDeviceInfo2) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadDeviceInfo2(deviceInfo)
    }
}
