package com.telnevio.smartv3.initializer

import RequestMode.RequestCallback
import Logging.Logger
import com.blankj.utilcode.util.ThreadUtils
import java.io.File

/** The downloaded AGPS file goes to the watch; a failed download ends the sync. */
class AgpsDownloadCallback : RequestCallback<String> {

    override fun onProgress(progress: Int) {}

    override fun handleResponse(path: String?) {
        if (path == null) return handleError("no file")
        AGPSInitializer.sendAgpsEpoFile(File(path))
    }

    override fun handleError(error: String) {
        Logger.log("${AGPSInitializer.TAG} -> download error: $error")
        AGPSInitializer.setSyncing(false)
    }
}
