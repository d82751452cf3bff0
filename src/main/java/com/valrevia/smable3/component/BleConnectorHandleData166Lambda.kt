/*
 * Holds ECG records and forwards them to the given callback's onReadEcg on invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEcg

/**
 * 心电图回调
 */
internal class BleConnectorHandleData166Lambda(
    private val ecgs: List<BleEcg>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadEcg(ecgs)
    }
}
