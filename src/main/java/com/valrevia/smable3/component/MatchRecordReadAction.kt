/*
 * Stores BleMatchRecord entries and, when invoked, passes that list to the callback's
 * onReadMatchRecord.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMatchRecord

internal class MatchRecordReadAction(private val matchRecords: List<BleMatchRecord>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadMatchRecord(matchRecords)
    }
}
