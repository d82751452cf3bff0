/*
 * Holds a BleSosContact and hands that same instance to onSosContactUpdate of each callback it is
 * invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSosContact

internal class SosContactUpdate(
    private val sos: BleSosContact
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onSosContactUpdate(sos)
    }

}
