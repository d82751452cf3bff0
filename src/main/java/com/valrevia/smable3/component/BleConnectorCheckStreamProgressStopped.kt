/*
 * Invokes a callback's onStreamProgress with false, -1 and BleConnector's mStreamProgressTotal and
 * mStreamProgressCompleted, read at the moment of each call.
 */
package com.valrevia.smable3.component

// it's been the end
internal object BleConnectorCheckStreamProgressStopped : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onStreamProgress(false, -1, BleConnector.mStreamProgressTotal, BleConnector.mStreamProgressCompleted)
    }
}
