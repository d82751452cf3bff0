/*
 * Holds an incoming call status code and reports it through the callback's onIncomingCallStatus.
 */
package com.valrevia.smable3.component

/**
 * 来电状态回调
 */
internal class BleConnectorHandleData172Lambda(
    private val status: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onIncomingCallStatus(status)
    }
}
