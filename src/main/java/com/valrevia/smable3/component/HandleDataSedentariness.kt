/*
 * Keeps the sedentariness settings it was built with and passes them to a callback's
 * onReadSedentariness when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSedentarinessSettings

internal class HandleDataSedentariness(private val sedentariness: BleSedentarinessSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onReadSedentariness(sedentariness)
    }
}
