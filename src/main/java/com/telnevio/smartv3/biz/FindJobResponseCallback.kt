package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobDetail
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

/** Checks the server's code of a Response<JobDetail> and hands the answer on; closes the popup, if any. */
class FindJobResponseCallback(
    private val activity: Activity?,
    private val callback: ResponseCallback<Response<JobDetail>>,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<JobDetail>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

    override fun handleResponse(response: Response<JobDetail>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000.
        NetWorkUtils.responseWhenCheck(
            activity,
            response ?: Response<JobDetail>().apply { code = -1000 },
            callback
        )
        progressPopup?.dismiss()
    }
}
