/*
 * Captures one BleLoveTap at construction and forwards it to onLoveTapUpdate each time it is
 * invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTap

/**
 * 设备->手机 爱心点赞
 */
class BleConnectorHandleData19201(private val bleLoveTap: BleLoveTap) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onLoveTapUpdate(bleLoveTap)
    }
}
