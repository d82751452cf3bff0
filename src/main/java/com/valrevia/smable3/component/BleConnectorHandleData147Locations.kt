/*
 * Hands the captured location list to onReadLocation by reference, so the callback receives the
 * same mutable list.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLocation

internal class BleConnectorHandleData147Locations(private val locations: MutableList<BleLocation>) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadLocation(locations)
    }
}
