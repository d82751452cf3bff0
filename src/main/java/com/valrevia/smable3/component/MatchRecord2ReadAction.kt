/*
 * Stores BleMatchRecord2 entries and, when invoked, passes that list to the callback's
 * onReadMatchRecord2.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMatchRecord2

internal class MatchRecord2ReadAction(private val matchRecords: List<BleMatchRecord2>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadMatchRecord2(matchRecords)
    }
}
