package com.valrevia.smable3.component

/**
 * Private to this file, so it can only be created here. Every invocation passes the same captured
 * address string.
 */
internal class AddressReadHandler(private val address: String) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadBleAddress(address)
    }
}
