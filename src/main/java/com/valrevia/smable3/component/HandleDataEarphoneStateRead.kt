/*
 * Keeps the earphone state it was built with and passes it to a callback's onReadEarphoneState
 * when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneState

internal class HandleDataEarphoneStateRead(private val earphoneState: BleEarphoneState) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onReadEarphoneState(earphoneState)
    }
}
