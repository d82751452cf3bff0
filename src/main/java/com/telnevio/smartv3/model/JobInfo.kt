package com.telnevio.smartv3.model

/** The server's answer to creating an AI image job: the id to poll it by. */
class JobInfo {
    var jobId: String = ""

    override fun toString(): String = "JobInfo(jobId=$jobId)"
}
