/*
 * Tells a file callback that the task from FileTransferTask.current() has begun.
 */
package com.telnevio.smartv3.ui.device

internal object BeginCallbackAction : (DeviceFileManager.DeviceFileCallback) -> Unit {
    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onBegin(DeviceFileManager.FileTransferTask.current())
    }

}
