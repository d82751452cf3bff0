/*
 * Handles the outcome of the request that runs before a dial is sent to the watch. On error it
 * deletes the local bin and preview files, marks the fragment's sync status FAILED and shows a
 * failure toast. On success it starts DialDownloader for the bin URL and writes the preview URL
 * into the preview file if that file is missing. It then sets the button to syncing and calls
 * fragment.sendDial. Progress updates are ignored.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import Logging.Logger
import RequestMode.RequestCallback
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DialDownloader
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.view.ProgressButton
import java.io.File

class DialSyncCallback(
    private val category: WatchFaceCategoryV2,
    private val binFile: File,
    private val dialId: Int,
    private val previewFile: File,
    private val progressButton: ProgressButton,
    private val fragment: OnlineWatchFaceFragment
) : RequestCallback<String> {

    /**
     * Left empty, so the button text changes only on error or response.
     */
    override fun onProgress(progress: Int) {

    }

    override fun handleError(error: String) {
        // Both files are removed, so no files from the failed attempt remain on disk.
        FileUtils.delete(binFile)
        FileUtils.delete(previewFile)
        fragment.mCurSyncStatus = SyncStatus.FAILED;
        progressButton.setText(R.string.sync_failed)
        ToastUtils.showLong(DialFailureMessages.getSyncFailureMessage(1))
    }

    override fun handleResponse(s: String?) {
        Logger.d("syncDial -> dial try get from net")
        // The current byte length of binFile is passed along with the dial id and category id.
        DialDownloader.download(category.binUrl, FileUtils.getLength(binFile), dialId, category.id)
        // 将预览图地址写入文件
        if (!FileUtils.isFileExists(previewFile)) {
            FileUtils.createOrExistsFile(previewFile)
            FileIOUtils.writeFileFromString(previewFile, category.previewUrl, false)
        }
        progressButton.setText(R.string.syncing)
        // sendDial runs only after the download has been started and the preview file is in place.
        fragment.sendDial()
    }

}
