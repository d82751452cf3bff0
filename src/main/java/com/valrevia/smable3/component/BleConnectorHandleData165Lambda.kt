/*
 * Holds RRI records and forwards them to the given callback's onReadRri on invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRri

/**
 * RRI回调
 */
internal class BleConnectorHandleData165Lambda(
    private val rris: List<BleRri>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadRri(rris)
    }
}
