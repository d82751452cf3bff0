/*
 * Passes its stored Int unchanged to onIncomingCallRingUpdate; the callback receives any value,
 * with no range check.
 */
package com.valrevia.smable3.component

/**
 * 设备->手机 来电铃声修改
 */
class BleConnectorHandleData196(private val value: Int) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onIncomingCallRingUpdate(value)
    }
}
