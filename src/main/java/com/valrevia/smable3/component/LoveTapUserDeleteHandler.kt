/*
 * Function object that passes its stored id to onLoveTapUserDelete.
 */
package com.valrevia.smable3.component

internal class LoveTapUserDeleteHandler(private val id: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onLoveTapUserDelete(id)
    }
}
