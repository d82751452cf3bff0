/*
 * Stores an Int and forwards it to onReadEarphoneCall of the callback it is invoked with.
 */
package com.valrevia.smable3.component

internal class ReadEarphoneCall(
    private val value: Int
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadEarphoneCall(value)
    }

}
