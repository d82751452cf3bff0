package com.telnevio.smartv3.model

/**
 * The state of an AI image job: [status] is [STATUS_RUNNING] until the images are made, then
 * [STATUS_FINISHED] with their [imgUrls] and the [imageSign] that authorizes fetching them, or
 * [STATUS_FAILED].
 */
class JobDetail {
    var jobId: String = ""
    var status: String = ""
    var imgUrls: Array<String> = arrayOf()
    var imageSign: String = ""

    override fun toString(): String = "JobDetail(jobId=$jobId, status=$status, imgUrls=${imgUrls.toList()})"

    companion object {
        const val STATUS_RUNNING = "running"
        const val STATUS_FINISHED = "finished"
        const val STATUS_FAILED = "failed"
    }
}
