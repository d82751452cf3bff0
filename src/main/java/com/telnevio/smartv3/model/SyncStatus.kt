package com.telnevio.smartv3.model

/** The state of sending a watch face to the watch. */
enum class SyncStatus {
    IDLE,
    SYNCING,
    FAILED
}
