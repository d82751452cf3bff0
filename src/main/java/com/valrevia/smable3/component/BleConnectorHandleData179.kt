/*
 * Reads BleCache.mAGpsFileUrl at each invocation, not once at creation, and passes it to
 * onDeviceRequestAGpsFile.
 */
package com.valrevia.smable3.component

internal object BleConnectorHandleData179 : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onDeviceRequestAGpsFile(BleCache.mAGpsFileUrl)
    }
}
