/*
 * Hands the captured sleep list to onReadSleep by reference, so the callback receives the same
 * list.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSleep

internal class BleConnectorHandleData145Sleeps(private val sleeps: MutableList<BleSleep>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadSleep(sleeps)
    }
}
