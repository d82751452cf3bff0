package com.valrevia.smable3.component

/**
 * Created by BleConnector's handleData. Every invocation passes the same captured
 * address string.
 */
internal class AddressReadHandler(private val address: String) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadBleAddress(address)
    }
}
