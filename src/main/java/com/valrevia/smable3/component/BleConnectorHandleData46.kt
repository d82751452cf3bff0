/*
 * Stores a Boolean status and hands it to onAppSportDataResponse on each invocation.
 */
package com.valrevia.smable3.component

@Suppress("ClassName")
internal class BleConnectorHandleData46(private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onAppSportDataResponse(status)
    }
}
