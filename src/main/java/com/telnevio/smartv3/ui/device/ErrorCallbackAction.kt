/*
 * Passes an error code and message, fixed at construction, to a callback along with
 * FileTransferTask.current().
 */
package com.telnevio.smartv3.ui.device

internal class ErrorCallbackAction(private val code: Int, private val message: String)
    : (DeviceFileManager.DeviceFileCallback) -> Unit {

    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onError(DeviceFileManager.FileTransferTask.current(), code, message)
    }
}
