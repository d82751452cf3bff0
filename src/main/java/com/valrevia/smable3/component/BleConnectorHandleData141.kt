/*
 * Same as BleConnectorHandleData14: reports onCommandReply for the stored key and flag, with true
 * fixed as the third argument.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class BleConnectorHandleData141(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
