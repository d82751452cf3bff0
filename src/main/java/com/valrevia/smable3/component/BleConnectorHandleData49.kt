/*
 * Stateless singleton; invoking it calls the callback's onWatchFaceIdUpdate with true.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal object BleConnectorHandleData49 : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onWatchFaceIdUpdate(true)
    }
}
