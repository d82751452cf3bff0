/*
 * Holds a BleHRRaw list and passes that list to a callback's onReceiveHRRaw when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHRRaw

class HRRawReplyAction(private val hrRaw: List<BleHRRaw>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveHRRaw(hrRaw)
    }
}
