/*
 * Stores a key, a flag and a status at construction, and passes all three to onCommandReply each
 * time it is invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class BleConnectorHandleData178(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
    private val status: Boolean,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
