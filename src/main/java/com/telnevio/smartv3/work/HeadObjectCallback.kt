/*
 * Turns an OSS head-object request into a length callback. Success passes the content length from
 * the object's metadata. Failure passes an error string and logs the details of both kinds of
 * exception.
 */
package com.telnevio.smartv3.work

import RequestMode.ResponseCallback as ResultCallback
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.HeadObjectResult
import Logging.Logger

class HeadObjectCallback(private val callback: ResultCallback<Long?>) :
    OSSCompletedCallback<HeadObjectRequest?, HeadObjectResult> {


    override fun onSuccess(request: HeadObjectRequest?, result: HeadObjectResult) {
        callback.handleResponse(result.metadata.contentLength)
    }

    override fun onFailure(
        request: HeadObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {

        // 请求异常。
        // 本地异常，如网络异常等。
        clientExcepion?.printStackTrace()
        // The error text comes only from the client exception. When just the service fails,
        // clientExcepion is null and the handler receives the text "null".
        callback.handleError(clientExcepion.toString())
        Logger.i(" " + UploadOSSWorker.TAG + " " + "clientExcepion? " + "handleError " + " ServiceException = $clientExcepion")
        Logger.i(" " + UploadOSSWorker.TAG + " " + "serviceException? " + "handleError " + " ServiceException = $clientExcepion")
        // Service details such as the error code and request id are only logged, not forwarded.
        // Each one prints as null when no service exception was given.
        Logger.e(UploadOSSWorker.TAG + " " + "ErrorCode " + serviceException?.errorCode)
        Logger.e(UploadOSSWorker.TAG + " " + "RequestId " + serviceException?.requestId)
        Logger.e(UploadOSSWorker.TAG + " " + "HostId " + serviceException?.hostId)
        Logger.e(UploadOSSWorker.TAG + " " + "RawMessage " + serviceException?.rawMessage)
    }
}
