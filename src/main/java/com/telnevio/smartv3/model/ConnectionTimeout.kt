package com.telnevio.smartv3.model

import com.telnevio.smartv3.util.SpStore

/** Notes when the watch last failed to connect in time (the connect-timeout dialog). */
fun putConnectionTimeoutTime() {
    SpStore.Device.put("CONNECTION_TIMEOUT_TIME", System.currentTimeMillis())
}
