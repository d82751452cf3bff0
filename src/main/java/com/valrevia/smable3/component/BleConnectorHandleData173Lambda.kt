/*
 * Captures an app sport state object and, when invoked with a callback, hands it to
 * onUpdateAppSportState.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppSportState

/**
 * sport status回调
 */
internal class BleConnectorHandleData173Lambda(
    private val appSportState: BleAppSportState,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateAppSportState(appSportState)
    }
}
