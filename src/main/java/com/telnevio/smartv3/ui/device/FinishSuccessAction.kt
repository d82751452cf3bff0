/*
 * Reports to a callback that the current task finished, with the success flag true.
 */
package com.telnevio.smartv3.ui.device

internal object FinishSuccessAction : (DeviceFileManager.DeviceFileCallback) -> Unit {
    override fun invoke(it: DeviceFileManager.DeviceFileCallback) {
        it.onFinish(DeviceFileManager.FileTransferTask.current(), true)
    }

}
