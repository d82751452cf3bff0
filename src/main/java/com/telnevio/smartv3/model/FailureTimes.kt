package com.telnevio.smartv3.model

import com.telnevio.smartv3.util.SpStore

/** When a watch-face transfer last failed (ms since the epoch), kept with the device's settings. */
fun putDialFailureTime() {
    SpStore.devicePrefs.put("DIAL_FAILURE_TIME", System.currentTimeMillis())
}

/** When a firmware upgrade last failed (ms since the epoch), kept with the device's settings. */
fun putOtaFailureTime() {
    SpStore.devicePrefs.put("OTA_FAILURE_TIME", System.currentTimeMillis())
}
