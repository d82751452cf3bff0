/*
 * Holds BleHrv records and, when invoked, passes them to the callback's onReadBleHrv.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrv

internal class HrvReadAction(private val hrv: List<BleHrv>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBleHrv(hrv)
    }
}
