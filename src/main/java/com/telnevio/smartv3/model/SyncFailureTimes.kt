package com.telnevio.smartv3.model

import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore

/** Notes the time of the last failed watch-face sync in the watch's store. */
fun putDialFailureTime() {
    SpStore.Device.put(PrefKeys.DIAL_SYNCHRONOUS_FAILURE_TIME, System.currentTimeMillis())
}

/** Notes the time of the last failed firmware upgrade in the watch's store. */
fun putOtaFailureTime() {
    SpStore.Device.put(PrefKeys.OTA_SYNCHRONOUS_FAILURE_TIME, System.currentTimeMillis())
}
