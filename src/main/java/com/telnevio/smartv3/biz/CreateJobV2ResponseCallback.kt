package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

/** Checks the server's code of a Response<JobDetailV2> and hands the answer on; closes the popup, if any. */
class CreateJobV2ResponseCallback(
    private val activity: Activity?,
    private val callback: ResponseCallback<Response<JobDetailV2>>,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<JobDetailV2>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

    override fun handleResponse(response: Response<JobDetailV2>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000.
        NetWorkUtils.responseWhenCheck(
            activity,
            response ?: Response<JobDetailV2>().apply { code = -1000 },
            callback
        )
        progressPopup?.dismiss()
    }
}
