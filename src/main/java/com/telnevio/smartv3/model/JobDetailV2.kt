package com.telnevio.smartv3.model

/** The state of an AI image job of the second API. */
class JobDetailV2
