/*
 * Holds a BleKey and a BleKeyFlag and, when applied to a BleHandleCallback, passes both plus a
 * fixed true to onCommandReply.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

class CommandReplyAction(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
