/*
 * Stateless singleton that always calls onReadWeatherRealTime with the constant true.
 */
package com.valrevia.smable3.component

internal object BleConnectorHandleData183 : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onReadWeatherRealTime(true)
    }
}
