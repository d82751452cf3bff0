package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobInfo
import com.telnevio.smartv3.util.SpStore

import Logging.Logger

/** A created AI image job: its id is kept (AIGC_JOBID) and the job is polled until it is done. */
class CreateJobHandler : ResponseCallback<Response<JobInfo>> {
    override fun handleResponse(response: Response<JobInfo>?) {
        val jobId = response?.data?.jobId
        Logger.log("AIWatchFaceManager createJob -> $jobId")
        if (jobId.isNullOrEmpty()) {
            AIWatchFaceManager.handleError()
            return
        }
        SpStore.getUserPrefs().put("AIGC_JOBID", jobId)
        AIWatchFaceManager.findJob(jobId)
    }

    override fun handleError(error: String) {
        Logger.log("AIWatchFaceManager createJob error -> $error")
        AIWatchFaceManager.handleError()
    }
}
