package com.telnevio.smartv3.model

/** One function of the AI screen, shown under its [title]. */
data class AIFunction(val title: String = "")
