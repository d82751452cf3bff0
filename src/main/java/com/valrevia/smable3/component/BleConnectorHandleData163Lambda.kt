/*
 * Wraps an average heart rate list as a function that delivers it to onReadAvgHeartRate of one
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAvgHeartRate

/**
 * 平均心率回调
 */
internal class BleConnectorHandleData163Lambda(
    private val heartRates: List<BleAvgHeartRate>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadAvgHeartRate(heartRates)
    }
}
