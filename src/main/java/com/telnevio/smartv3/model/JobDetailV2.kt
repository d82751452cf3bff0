package com.telnevio.smartv3.model

/**
 * The state of an AI image job of the second API, as [JobDetail]: the server may answer the
 * create call with the finished images at once, or with a job still running to poll by [jobId].
 */
class JobDetailV2 {
    var jobId: String = ""
    var status: String = ""
    var imgUrls: Array<String> = arrayOf()
    var imageSign: String = ""

    override fun toString(): String = "JobDetailV2(jobId=$jobId, status=$status, imgUrls=${imgUrls.toList()})"
}
