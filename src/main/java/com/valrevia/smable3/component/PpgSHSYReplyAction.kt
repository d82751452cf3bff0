/*
 * Holds a BlePpgSHSY list and passes that list to a callback's onReceivePpgSHSY when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePpgSHSY

class PpgSHSYReplyAction(private val raws: List<BlePpgSHSY>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceivePpgSHSY(raws)
    }
}
