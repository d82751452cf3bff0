/*
 * Takes the remote object's length and appends the local file at that offset, so new data follows
 * what the object already holds. Errors go to the worker's shared callback.
 */
package com.telnevio.smartv3.work

import RequestMode.ResponseCallback as ResultCallback
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.AppendObjectRequest
import Logging.Logger
import java.io.File

class FileLengthCallback(
    private val request: AppendObjectRequest?,
    private val client: OSSClient?,
    private val file: File
) : ResultCallback<Long?> {
    override fun handleError(error: String) {
        UploadOSSWorker.getCallback()?.handleResponse(error)
        Logger.i(UploadOSSWorker.TAG + " " + " fileLength " + " error = $error")
    }

    override fun handleResponse(l: Long?) {
        Logger.i(UploadOSSWorker.TAG + " " + " fileLength " + " result = $l")
        UploadOSSWorker.appendFile(request, client, l!!, file)
    }
}
