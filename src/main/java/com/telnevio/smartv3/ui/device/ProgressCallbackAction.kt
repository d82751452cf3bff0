/*
 * Forwards a stored progress value to a callback, with the current task read at invoke time.
 */
package com.telnevio.smartv3.ui.device

internal class ProgressCallbackAction(private val progress: Int)
    : (DeviceFileManager.DeviceFileCallback) -> Unit {

    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onProgress(DeviceFileManager.FileTransferTask.current(), progress)
    }
}
