/*
 * Reports the result of an asynchronous OSS append through the worker's shared callback. On
 * success the local file is deleted before the success message goes out. On failure the file is
 * kept and a failure message is sent.
 */
package com.telnevio.smartv3.work

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.AppendObjectRequest
import com.alibaba.sdk.android.oss.model.AppendObjectResult
import com.blankj.utilcode.util.FileUtils
import Logging.Logger
import java.io.File

class AppendCallback(private val file: File) :
    OSSCompletedCallback<AppendObjectRequest?, AppendObjectResult> {

    override fun onSuccess(request: AppendObjectRequest?, result: AppendObjectResult) {
        // 请求成功
        Logger.i(
            UploadOSSWorker.TAG + " " + "AppendSuccess , NextPosition " + result.nextPosition
        )
        // If the file is already gone, no success message is sent, so a second success for the
        // same file stays silent.
        if (file.exists()) {
            FileUtils.delete(file)
            UploadOSSWorker.getCallback()?.handleResponse("append success")
        }
    }

    override fun onFailure(
        request: AppendObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        // 请求异常
        Logger.i(UploadOSSWorker.TAG + " " + "append failure request = $request")
        // The failure message carries only the request and not the exceptions, which are not
        // logged here.
        UploadOSSWorker.getCallback()?.handleResponse("append failure request = $request")
    }
}
