/*
 * Holds a BleWatchFaceIndex and hands that same instance to onReadWatchFaceIndex of each callback
 * it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWatchFaceIndex

internal class ReadWatchFaceIndex(
    private val watchfaceIndex: BleWatchFaceIndex
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWatchFaceIndex(watchfaceIndex)
    }

}
