/*
 * Holds the earphone ANC settings given at construction and hands them to a callback's
 * onReadEarphoneAncSettings when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneAncSettings

internal class HandleDataEarphoneAncRead(private val earphoneAncSettings: BleEarphoneAncSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onReadEarphoneAncSettings(earphoneAncSettings)
    }
}
