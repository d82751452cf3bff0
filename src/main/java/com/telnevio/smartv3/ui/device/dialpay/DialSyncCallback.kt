/*
 * Handles the result of a dial download request for the detail activity. On error it deletes the
 * dial and info files, marks the activity's sync as FAILED, and shows a failure label and toast.
 * On success it records the download size, writes the info file only if it does not exist yet,
 * then relabels the button and passes the dial file to activity.sendDial.
 */
package com.telnevio.smartv3.ui.device.dialpay

import Logging.Logger
import RequestMode.RequestCallback
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DialDownloader
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.view.ProgressButtonV2
import java.io.File

internal class DialSyncCallback(
    private val dialKey: String,
    private val dialFile: File,
    private val arg1: Int,
    private val itemPosition: Int,
    private val infoFile: File,
    private val infoContent: String,
    private val progressButton: ProgressButtonV2,
    private val activity: WatchFaceDialPayDetailActivity
) : RequestCallback<String> {
    override fun onProgress(progress: Int) {}
    override fun handleError(error: String) {
        // Both files are removed, so a later sync finds no leftovers from this attempt.
        FileUtils.delete(dialFile)
        FileUtils.delete(infoFile)
        activity.mCurSyncStatus = SyncStatus.FAILED
        progressButton.setLabel(R.string.sync_failed)
        ToastUtils.showLong(DialFailureMessages.getSyncFailureMessage(1))
    }
    override fun handleResponse(s: String?) {
        Logger.d("syncDial -> dial try get from net")
        DialDownloader.recordDownload(dialKey, FileUtils.getLength(dialFile), arg1, itemPosition)
        // An existing info file is left as it is, and infoContent is not written again.
        if (!FileUtils.isFileExists(infoFile)) {
            FileUtils.createOrExistsFile(infoFile)
            FileIOUtils.writeFileFromString(infoFile, infoContent, false)
        }
        progressButton.setLabel(R.string.syncing)
        activity.sendDial(dialFile)
    }
}
