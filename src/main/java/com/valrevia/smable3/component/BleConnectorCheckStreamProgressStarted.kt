/*
 * Invokes a callback's onStreamProgress with true, 0 and BleConnector's mStreamProgressTotal and
 * mStreamProgressCompleted, read at the moment of each call.
 */
package com.valrevia.smable3.component

// it begins
internal object BleConnectorCheckStreamProgressStarted : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onStreamProgress(true, 0, BleConnector.mStreamProgressTotal, BleConnector.mStreamProgressCompleted)
    }
}
