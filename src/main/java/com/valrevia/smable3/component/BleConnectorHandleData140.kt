/*
 * Delivers the captured MusicCommand to the callback's onReceiveMusicCommand, passing the same
 * instance on every invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.MusicCommand

internal class BleConnectorHandleData140(private val musicCommand: MusicCommand) : Function1<BleHandleCallback, Unit> {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReceiveMusicCommand(musicCommand)
    }
}
