/*
 * Handles the result of a dial file request for the fragment. Progress updates are ignored. An
 * error deletes the file, marks the sync FAILED and shows a toast. Success records the download
 * and calls sendDial.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import Logging.Logger
import RequestMode.RequestCallback

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DialDownloader
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.view.ProgressButtonV2

import java.io.File

class DialSyncCallback(
    val item: WatchFaceCategoryV2,
    val file: File,
    val progressButton: ProgressButtonV2,
    val fragment: PayOnlineMoveFragment,
) : RequestCallback<String> {
    override fun onProgress(progress: Int) {
    }

    override fun handleError(error: String) {
        // The file is deleted before the status changes, so a failed request leaves no file at
        // this path.
        FileUtils.delete(file)
        fragment.mCurSyncStatus = SyncStatus.FAILED
        progressButton.updateState(R.string.sync_failed)
        // The failure message is looked up with the fixed code 1.
        ToastUtils.showLong(DialFailureMessages.getSyncFailureMessage(1))
    }


    override fun handleResponse(s: String?) {
        Logger.log("syncDial -> dial try get from net")
        // The recorded length comes from the file on disk, read just after the request succeeds.
        DialDownloader.recordDownload(item.binUrl, FileUtils.getLength(file), 0, item.id)
        progressButton.updateState(R.string.syncing)
        fragment.sendDial()
    }
}
