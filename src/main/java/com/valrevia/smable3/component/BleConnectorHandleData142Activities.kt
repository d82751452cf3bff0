/*
 * Hands the captured activity list to onReadActivity by reference, so the callback receives the
 * same mutable list.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleActivity

internal class BleConnectorHandleData142Activities(private val activities: MutableList<BleActivity>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadActivity(activities)
    }
}
