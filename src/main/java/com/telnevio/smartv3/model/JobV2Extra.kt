package com.telnevio.smartv3.model

/** The extra settings of an AI image job: its [style] and [quality]. */
data class JobV2Extra(val style: String, val quality: String)
