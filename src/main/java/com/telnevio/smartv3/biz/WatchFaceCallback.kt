package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback

/** The text of the watch-face info.txt, handed to the action. */
class WatchFaceCallback(private val action: (String) -> Unit) : ResponseCallback<String> {

    override fun handleResponse(text: String?) {
        if (text != null) action(text)
    }

    override fun handleError(error: String) {
        Logger.log("getWatchFaceInfo -> error = $error")
    }
}
