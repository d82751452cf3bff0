package com.telnevio.smartv3.model

/** A drawable offered in the dial editor. */
data class ResourcesIdInfo(val resId: Int)
