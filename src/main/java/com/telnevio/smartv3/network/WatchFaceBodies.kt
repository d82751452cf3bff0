package com.telnevio.smartv3.network

import com.valrevia.smable3.component.BleCache

/*
 * The form bodies of the watch-face store's calls.
 */

/** The online catalogue for the bound watch (/watchFace/list); [identity] gives each face's pay state. */
fun getWatchFaceListBody(identity: String): Map<String, String> = mapOf(
    Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
    Api.IDENTITY to identity,
    Api.BLE_NAME to BleCache.mBleName,
    Api.FIRMWARE_FLAG to BleCache.mFirmwareFlag,
    Api.PROTOTYPE to BleCache.mPrototype,
    Api.PLATFORM to BleCache.mPlatform
)
