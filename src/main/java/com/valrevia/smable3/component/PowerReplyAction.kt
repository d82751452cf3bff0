/*
 * Reads the shared IntRef at invoke time rather than at construction, so onReadPower gets whatever
 * value it holds then.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Ref

class PowerReplyAction(private val power: Ref.IntRef) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadPower(power.element)
    }
}
