/*
 * Forwards its stored BleAppOp to onAppOpUpdate on whichever callback it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppOp

class BleConnectorHandleData20201(private val appOp: BleAppOp) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onAppOpUpdate(appOp)
    }
}
