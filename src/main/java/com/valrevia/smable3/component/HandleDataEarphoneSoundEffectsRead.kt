/*
 * Captures sound-effect settings at construction, and each invocation passes that same settings
 * object to the given callback's onReadEarphoneSoundEffectsSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings

internal class HandleDataEarphoneSoundEffectsRead(private val earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onReadEarphoneSoundEffectsSettings(earphoneSoundEffectsSettings)
    }
}
