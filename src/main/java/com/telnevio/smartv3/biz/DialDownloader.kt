package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.AddUserWatchDownloadRecord
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.login.LoginFlow

/**
 * Tells the server that a watch face was downloaded for the watch: the file [url], its size on
 * disk, the slot it goes to and the face's id [wid]. Only a signed-in user's downloads are
 * counted; the answer changes nothing in the app.
 */
object DialDownloader {
    private const val TAG = "DialDownloader"

    fun download(url: String, size: Long, position: Int, wid: Int) {
        recordDownload(url, size, position, wid)
    }

    fun recordDownload(url: String, size: Long, position: Int, wid: Int) {
        Logger.d("$TAG recordDownload $wid $url $size -> $position")
        val identity = LoginFlow.appUser.identity
        if (identity.isEmpty()) return
        NetWorkUtils.post(
            AddUserWatchDownloadRecord.URL,
            mapOf(AddUserWatchDownloadRecord.IDENTITY to identity, AddUserWatchDownloadRecord.WID to wid.toString()),
            object : ResponseCallback<Response<String>> {
                override fun handleResponse(response: Response<String>?) {
                    Logger.d("$TAG recorded $wid")
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG record of $wid failed: $error")
                }
            }
        )
    }

    /** What the transfers are busy with: 0 idle, 1 an AI watch face being generated. */
    @Volatile
    private var mState = 0

    fun setState(state: Int) {
        mState = state
    }
}
