package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import android.os.Handler
import android.os.Looper
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobDetail

import Logging.Logger

/**
 * The state of a polled AI image job: a finished job's images go on to the watch, a failed job
 * ends the generation, and a running one is asked again after [POLL_INTERVAL] ms. Answers that
 * arrive after the generation was stopped are dropped.
 */
class FindJobHandler : ResponseCallback<Response<JobDetail>> {
    override fun handleResponse(response: Response<JobDetail>?) {
        val detail = response?.data
        Logger.log("AIWatchFaceManager findJob -> $detail")
        if (!AIWatchFaceManager.running) return
        when (detail?.status) {
            JobDetail.STATUS_FINISHED -> AIWatchFaceManager.handleJobResult(detail.imgUrls, detail.imageSign)
            JobDetail.STATUS_RUNNING -> poll(detail.jobId)
            else -> AIWatchFaceManager.handleError()
        }
    }

    override fun handleError(error: String) {
        Logger.log("AIWatchFaceManager findJob error -> $error")
        AIWatchFaceManager.handleError()
    }

    companion object {
        const val POLL_INTERVAL = 3000L
        private val handler = Handler(Looper.getMainLooper())

        /** Asks for the job's state again after [POLL_INTERVAL], while the generation still runs. */
        fun poll(jobId: String) {
            handler.postDelayed({
                if (AIWatchFaceManager.running) AIWatchFaceManager.findJob(jobId)
            }, POLL_INTERVAL)
        }
    }
}
