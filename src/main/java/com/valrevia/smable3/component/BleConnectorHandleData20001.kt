/*
 * Wraps a BleFilePath and passes it to onReadFilePath each time it is invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleFilePath

class BleConnectorHandleData20001(private val filePath: BleFilePath) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadFilePath(filePath)
    }
}
