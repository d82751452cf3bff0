/*
 * Holds an Int and passes it unchanged to the callback's onReadLanguage.
 */
package com.valrevia.smable3.component

internal class ReadLanguageAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadLanguage(value)
    }
}
