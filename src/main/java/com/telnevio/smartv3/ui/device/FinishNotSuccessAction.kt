/*
 * Reports to a callback that the current task finished, with the success flag false.
 */
package com.telnevio.smartv3.ui.device

internal object FinishNotSuccessAction : (DeviceFileManager.DeviceFileCallback) -> Unit {
    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onFinish(DeviceFileManager.FileTransferTask.current(), false)
    }

}
