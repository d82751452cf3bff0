/*
 * Reports a command reply for the captured key and flag, always passing true as the third
 * onCommandReply argument.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class BleConnectorHandleData14(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
