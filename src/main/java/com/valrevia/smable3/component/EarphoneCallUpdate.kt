/*
 * Stores an Int and forwards it to onEarphoneCallUpdate of the callback it is invoked with.
 */
package com.valrevia.smable3.component

internal class EarphoneCallUpdate(
    private val value: Int
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onEarphoneCallUpdate(value)
    }

}
