/*
 * Turns DeviceFileManager transfer events into updates of EBookManagerActivity's task panel,
 * progress views and file list. Start and progress events both redraw the panel through
 * refreshTaskPanel, and an error switches it to a retry state. A finished transfer decides whether
 * to restart the transfer, load more files or browse the music directory, then drops any cached
 * file.
 */
package com.telnevio.smartv3.ui.device

import Logging.Logger
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_filebrowse.FileBrowseManager
import com.telnevio.smartv3.R

class DeviceTransferCallback(
    private val activity: EBookManagerActivity
) : DeviceFileManager.DeviceFileCallback {
    override fun onTransferError(index: Int, code: Int, msg: String) {
        activity.tvCancel.visibility = View.GONE
        activity.tvRetry.visibility = View.VISIBLE
        activity.tvProgressTip.setText(R.string.ebook_transfer_task_failed_tip)
        activity.pbProgress.progress = 0

        // index must be a valid position in DeviceFileManager.transferFiles, and the toast shows
        // that file's title above the code and message.
        ToastUtils.showLong(
            "${
                DeviceFileManager.transferFiles[index].title
            }\n$code:$msg"
        )
    }

    override fun onTaskStart(index: Int) {
        activity.refreshTaskPanel(index, 0)
    }

    override fun onTaskPanelHide(index: Int) {
        activity.taskPanel.visibility = View.GONE
    }


    override fun onTaskProgress(index: Int, progress: Int) {
        activity.refreshTaskPanel(index, progress)
    }

    override fun onFileTransferFinish(index: Int, success: Boolean) {
        if (success) {
            activity.taskPanel.visibility = View.GONE
            activity.getSDCardInfo()
        }
        Logger.log("${activity.TAG} onFileTransferFinish")
        // An empty list resets the manager: the observer is removed before clearCache and attach,
        // added back afterwards, and the transfer is started again.
        if (activity.mFiles.size == 0) {
            FileBrowseManager.getInstance().removeFileObserver(activity.mFileObserver)
            DeviceFileManager.clearCache()
            DeviceFileManager.attach(activity.application)
            FileBrowseManager.getInstance().addFileObserver(activity.mFileObserver)
            activity.showLoadPopup(false)
            DeviceFileManager.startTransfer()
        } else {
            // Uses the raw batch size from the last onFileReceiver call, so 31 loads more and 30
            // or fewer browses the music directory.
            if (activity.onFileReceiverSize > 30) {
                activity.loadMore(activity.mSDCardBean)
            } else {

                activity.browToDir(activity.mSDCardBean, "music")
            }
        }
        if (activity.cacheFile != null) {
            activity.cacheFile?.delete()
            activity.cacheFile = null
        }
    }

    override fun onDeviceFileReady(index: Int) {
        super.onDeviceFileReady(index)
        if (DeviceFileManager.isTransferring()) {
            activity.dismissLoadPopup()
        }
    }
}
