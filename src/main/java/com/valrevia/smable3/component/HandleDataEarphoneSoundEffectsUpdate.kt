/*
 * Captures sound-effect settings at construction, and each invocation passes that same settings
 * object to the given callback's onEarphoneSoundEffectsSettingsUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings

internal class HandleDataEarphoneSoundEffectsUpdate(private val earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onEarphoneSoundEffectsSettingsUpdate(earphoneSoundEffectsSettings)
    }
}
