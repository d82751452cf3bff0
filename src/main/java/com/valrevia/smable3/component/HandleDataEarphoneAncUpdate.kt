/*
 * Holds the earphone ANC settings given at construction and passes that same object to
 * onEarphoneAncSettingsUpdate on whichever callback it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneAncSettings

internal class HandleDataEarphoneAncUpdate(private val earphoneAncSettings: BleEarphoneAncSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onEarphoneAncSettingsUpdate(earphoneAncSettings)
    }
}
