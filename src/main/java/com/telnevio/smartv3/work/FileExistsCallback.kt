/*
 * Picks the offset for an append to OSS from the answer to an existence check on the remote
 * object. It holds the bucket, client, key, request and file to pass them on to the next step.
 */
package com.telnevio.smartv3.work

import RequestMode.ResponseCallback as ResultCallback
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.AppendObjectRequest
import Logging.Logger
import java.io.File

class FileExistsCallback(
    private val bucketName: String?,
    private val client: OSSClient?,
    private val objectKey: String?,
    private val request: AppendObjectRequest?,
    private val file: File
) : ResultCallback<Boolean?> {

    override fun handleError(error: String) {
        UploadOSSWorker.getCallback()?.handleResponse(error)
        Logger.i(
            UploadOSSWorker.TAG + " "
                    + " file is not exist, handleError "
                    + " error = $error"
        )
    }

    override fun handleResponse(fileIsExist: Boolean?) {
        // Only an explicit true counts as present. False or null starts the append at position 0,
        // and true first fetches the remote length.
        if (fileIsExist == true) {
            UploadOSSWorker.getFileLength(
                bucketName,
                client,
                objectKey,
                FileLengthCallback(request, client, file)
            )
        } else {
            UploadOSSWorker.appendFile(request, client, 0, file)
        }
    }
}
