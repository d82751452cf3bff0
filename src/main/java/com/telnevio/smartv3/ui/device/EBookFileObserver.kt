/*
 * Feeds file browse events into EBookManagerActivity. A card status change clears mFiles and
 * requests info for the first online card. Each received batch is filtered and appended to mFiles,
 * and a read stop either shows the list or loads the next batch.
 */
package com.telnevio.smartv3.ui.device

import Logging.Logger
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver

class EBookFileObserver(private val activity: EBookManagerActivity) : FileObserver {

    override fun onSdCardStatusChange(sdCardBeanList: MutableList<SDCardBean>) {
        Logger.log("${activity.TAG} -> onSdCardStatusChange $sdCardBeanList")
        // The first online card, or null when none is online
        activity.mSDCardBean = sdCardBeanList.find { it.isOnline }
        activity.mFiles.clear()
        activity.getCurrentInfo(activity.mSDCardBean)
    }

    override fun onFileReceiver(fileBrowseList: MutableList<FileStruct>) {
        Logger.log("${activity.TAG} -> onFileReceiver size:${fileBrowseList.size}, $fileBrowseList")
        val size = fileBrowseList.size
        // Stores the unfiltered count that DeviceTransferCallback compares with 30, so a batch of
        // 32 with two .tmp files stores 32 but adds 30.
        activity.onFileReceiverSize = size
        val files = fileBrowseList
            .filter { !it.name.contains(".tmp", true) && !it.name.contains(".mp3", true) }
        activity.mFiles.addAll(files)
    }

    override fun onFileReadStop(errorCode: Boolean) {
        val fileStruct = FileBrowseManager.getInstance().getCurrentReadFile(activity.mSDCardBean)
        Logger.log("${activity.TAG} -> onFileReadStop $errorCode ${fileStruct.name}")
        // true shows the list only when the current read file is named music, in any case, while
        // false loads the next batch.
        if (errorCode) {
            if (fileStruct.name.equals("music", true)) {
                activity.showList()
            }
        } else {
            activity.loadMore(activity.mSDCardBean)
        }
    }

    override fun onFileReadFailed(state: Int) {
        Logger.log("${activity.TAG} -> onFileReadFailed $state")

    }

    override fun OnFlayCallback(isRecord: Boolean) {
        Logger.log("${activity.TAG} -> OnFlayCallback $isRecord")
    }

    override fun onFileReadStart() {
        Logger.log("${activity.TAG} -> onFileReadStart")
    }

}
