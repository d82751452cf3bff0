package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobDetail
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.util.SpStore

import Logging.Logger

/**
 * The answer to a job of the second API: finished images go on to the watch at once; a job still
 * running is kept (AIGC_JOBID) and polled like a job of the first API.
 */
class CreateJobV2Handler : ResponseCallback<Response<JobDetailV2>> {
    override fun handleResponse(response: Response<JobDetailV2>?) {
        val detail = response?.data
        Logger.log("AIWatchFaceManager createJobV2 -> $detail")
        if (!AIWatchFaceManager.running) return
        when {
            detail == null -> AIWatchFaceManager.handleError()
            detail.status == JobDetail.STATUS_FINISHED ->
                AIWatchFaceManager.handleJobResult(detail.imgUrls, detail.imageSign)
            detail.status == JobDetail.STATUS_RUNNING && detail.jobId.isNotEmpty() -> {
                SpStore.getUserPrefs().put("AIGC_JOBID", detail.jobId)
                FindJobHandler.poll(detail.jobId)
            }
            else -> AIWatchFaceManager.handleError()
        }
    }

    override fun handleError(error: String) {
        Logger.log("AIWatchFaceManager createJobV2 error -> $error")
        AIWatchFaceManager.handleError()
    }
}
