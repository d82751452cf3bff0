/*
 * Wraps a third-party data object and hands that same instance to onBleThirdPartyDataUpdate
 * whenever the callback invocation runs.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleThirdPartyData

internal class BleConnectorHandleData180_1(
    private val thirdPartyData: BleThirdPartyData,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onBleThirdPartyDataUpdate(thirdPartyData)
    }
}
