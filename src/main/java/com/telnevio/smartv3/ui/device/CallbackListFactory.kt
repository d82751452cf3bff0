/*
 * Supplies a new, empty CopyOnWriteArrayList of callbacks on each call, so it can be iterated
 * while callbacks are added or removed.
 */
package com.telnevio.smartv3.ui.device

import java.util.concurrent.CopyOnWriteArrayList

import functions.Action

internal object CallbackListFactory : Action<CopyOnWriteArrayList<DeviceFileManager.DeviceFileCallback>> {
    override fun invoke(): CopyOnWriteArrayList<DeviceFileManager.DeviceFileCallback> {
        return CopyOnWriteArrayList()
    }

}
