package com.telnevio.smartv3.model

/** The server's answer to creating an AI image job. */
class JobInfo
