/*
 * Forwards a stored connection status to a callback without looking up any task.
 */
package com.telnevio.smartv3.ui.device

internal class OnConnectionAction(private val status: Int) : (DeviceFileManager.DeviceFileCallback) -> Unit {
    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onConnection(status)
    }
}
