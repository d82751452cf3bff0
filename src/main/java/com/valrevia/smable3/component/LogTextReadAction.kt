/*
 * Holds BleLogText records and, when invoked, passes them to the callback's onReadBleLogText.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLogText

internal class LogTextReadAction(private val logs: List<BleLogText>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBleLogText(logs)
    }
}
