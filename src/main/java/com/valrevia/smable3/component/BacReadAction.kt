/*
 * Holds a list of BleBAC records and passes it to onReadBAC when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBAC

internal class BacReadAction(private val bacs: List<BleBAC>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBAC(bacs)
    }
}
