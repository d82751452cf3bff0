package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

/** Checks the server's code of a Response<JobInfo> and hands the answer on; closes the popup, if any. */
class CreateJobResponseCallback(
    private val activity: Activity?,
    private val callback: ResponseCallback<Response<JobInfo>>,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<JobInfo>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

    override fun handleResponse(response: Response<JobInfo>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000.
        NetWorkUtils.responseWhenCheck(
            activity,
            response ?: Response<JobInfo>().apply { code = -1000 },
            callback
        )
        progressPopup?.dismiss()
    }
}
