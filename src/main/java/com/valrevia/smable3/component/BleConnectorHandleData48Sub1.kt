/*
 * Carries a BleWatchFaceId fixed at construction and forwards it to onReadWatchFaceId of the
 * callback it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWatchFaceId

@Suppress("ClassName")
internal class BleConnectorHandleData48Sub1(private val watchFaceId: BleWatchFaceId) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadWatchFaceId(watchFaceId)
    }
}
