/*
 * Tells a file callback that the task from FileTransferTask.current() was cancelled.
 */
package com.telnevio.smartv3.ui.device

internal object CancelCallbackAction : (DeviceFileManager.DeviceFileCallback) -> Unit {
    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onCancel(DeviceFileManager.FileTransferTask.current())
    }

}
