/*
 * Holds a changed classic Bluetooth state code and delivers it via onClassicBluetoothStateChange.
 */
package com.valrevia.smable3.component

/**
 * 蓝牙状态变化回调
 */
internal class BleConnectorHandleData175Lambda(
    private val state: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onClassicBluetoothStateChange(state)
    }
}
