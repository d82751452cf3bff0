/*
 * Holds a classic Bluetooth state code and delivers it via the callback's
 * onReadClassicBluetoothState.
 */
package com.valrevia.smable3.component

/**
 * 获取蓝牙状态回调
 */
internal class BleConnectorHandleData174Lambda(
    private val state: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadClassicBluetoothState(state)
    }
}
