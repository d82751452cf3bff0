/*
 * Stores an Int and forwards it to onFindWatchUpdate of the callback it is invoked with.
 */
package com.valrevia.smable3.component

internal class FindWatchUpdate(
    private val value: Int
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onFindWatchUpdate(value)
    }

}
