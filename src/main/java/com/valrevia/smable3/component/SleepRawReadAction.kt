/*
 * Holds raw sleep bytes and passes them to onReadSleepRaw when invoked.
 */
package com.valrevia.smable3.component

internal class SleepRawReadAction(private val data: ByteArray) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepRaw(data)
    }
}
