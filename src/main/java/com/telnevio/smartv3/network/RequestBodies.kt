package com.telnevio.smartv3.network

import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.telnevio.smartv3.model.JobV2Extra
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/*
 * The form bodies of the app's calls, keyed as the URL holders beside this file name them.
 * Every body names the project (Api.DEFAULT_PROJECT_ID).
 */

private fun projectBody(vararg pairs: Pair<String, String>): Map<String, String> =
    mapOf(Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(), *pairs)

/** The stocks the user follows (/finance_stock/user_show). */
fun getStockListBody(identity: String): Map<String, String> =
    projectBody(StockList.IDENTITY to identity)

/** The server's stocks whose code or name holds [key] (/finance_stock/search). */
fun getStockSearchBody(identity: String, key: String): Map<String, String> =
    projectBody(StockSearch.IDENTITY to identity, StockSearch.QUERYKEY to key)

/** Follows the stock [stockId] (/finance_stock/user_add). */
fun getStockAddBody(identity: String, stockId: String): Map<String, String> =
    projectBody(StockAdd.IDENTITY to identity, StockAdd.STOCK_ID to stockId)

/** Stops following the stock [stockId] (/finance_stock/user_remove). */
fun getStockRemoveBody(identity: String, stockId: String): Map<String, String> =
    projectBody(StockRemove.IDENTITY to identity, StockRemove.STOCK_ID to stockId)

/** The latest app version for this app on Android (/app_version/latest). */
fun getCheckAppVersionBody(): Map<String, String> = projectBody(
    AppVersionLatest.APP_NAME to AppUtils.getAppName(),
    AppVersionLatest.PLATFORM to "android",
    AppVersionLatest.VERSION to AppUtils.getAppVersionName()
)

/** The app configuration of the project (/appConfigInfo/getAppConfigById). */
fun getAppConfigInfoBody(): Map<String, String> = projectBody()

/** The configuration of one watch model (/appConfigInfo/get_device_info). */
fun getDeviceInfoBody(bleName: String, firmwareFlag: String): Map<String, String> =
    projectBody(Api.BLE_NAME to bleName, Api.FIRMWARE_FLAG to firmwareFlag)

/** The watch models of the project (/appConfigInfo/get_device_listObject). */
fun getDeviceListObjectBody(): Map<String, String> = projectBody()

/** An AI image job of the second API (/ai/generateImg): the prompt, the session and the extras as JSON. */
fun aigcCreateJobBodyV2(query: String, sessionId: String, extra: JobV2Extra): Map<String, String> = projectBody(
    AICreateJobV2.QUERY to query,
    "sessionId" to sessionId,
    AICreateJobV2.AI_EXTRA to Gson().toJson(extra)
)

/** The bound watch as the version checks name it: model, firmware flag, prototype and platform. */
private fun watchBody(vararg pairs: Pair<String, String>): Map<String, String> = projectBody(
    Api.BLE_NAME to BleCache.mBleName,
    Api.FIRMWARE_FLAG to BleCache.mFirmwareFlag,
    Api.PROTOTYPE to BleCache.mPrototype,
    Api.PLATFORM to BleCache.mPlatform,
    *pairs
)

/** The key of the "show the progress" answer flag (Api.Y or Api.N) of the pack checks. */
private const val SHOW_PROGRESS = "isShowProgress"

/**
 * The latest firmware for the watch (/ble_firmware_version/latest); [version] "0" asks for the
 * latest whatever the watch runs, null for one newer than the watch's own.
 */
fun getCheckFirmwareVersionBody(version: String?, isShowProgress: String = Api.Y): Map<String, String> = watchBody(
    Api.FIRMWARE_VERSION to (version ?: BleCache.getString(BleKey.FIRMWARE_VERSION)),
    SHOW_PROGRESS to isShowProgress
)

/** Whether this app may serve the watch's firmware (/ble_firmware/check). */
fun getCheckAppFirmwareBody(): Map<String, String> = watchBody(
    Api.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
    Api.APP_VERSION to AppUtils.getAppVersionName()
)

/** The extra packs newer than the watch's (/ble_extra_pack_version/latest). */
fun getCheckExtraPackVersionBody(): Map<String, String> = watchBody(
    Api.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
    Api.UI_PACK_VERSION to BleCache.getString(BleKey.UI_PACK_VERSION),
    Api.GPS_PACK_VERSION to BleCache.getString(BleKey.GPS_FIRMWARE_VERSION),
    Api.AGPS_TYPE to BleCache.mAGpsType.toString()
)

/** The latest GPS firmware (/ble_extra_pack_version/latest_agps); [version] as for the firmware. */
fun getExtraPackVersionGPSFirmwareBody(version: String?, isShowProgress: String = Api.Y): Map<String, String> = watchBody(
    Api.GPS_PACK_VERSION to (version ?: BleCache.getString(BleKey.GPS_FIRMWARE_VERSION)),
    Api.AGPS_TYPE to BleCache.mAGpsType.toString(),
    SHOW_PROGRESS to isShowProgress
)

/** The watch's font packs (/ble_extra_pack_version/latest_font). */
fun getExtraPackVersionFontBody(isShowProgress: String = Api.Y): Map<String, String> = watchBody(
    Api.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
    SHOW_PROGRESS to isShowProgress
)

/** The watch's language packs (/ble_extra_pack_version/languages). */
fun getExtraPackVersionLanguageBody(isShowProgress: String = Api.Y): Map<String, String> = watchBody(
    Api.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
    SHOW_PROGRESS to isShowProgress
)

/** The watch's UI packs (/ble_extra_pack_version/latest_ui). */
fun getExtraPackVersionUIBody(isShowProgress: String = Api.Y): Map<String, String> = watchBody(
    Api.UI_PACK_VERSION to BleCache.getString(BleKey.UI_PACK_VERSION),
    SHOW_PROGRESS to isShowProgress
)

/** The watch's payment address (/pay/getPayMacAddress), by the watch's MAC address. */
fun getPayMacAddressBody(): Map<String, String> = projectBody(Api.MAC_ADDRESS to BleCache.mBleAddress)

/** The sport-algorithm key of the watch [uuid] (/gomore/getAuthKey). */
fun getGomoreAuthKeyBody(uuid: String, pushType: Int): Map<String, String> =
    watchBody("uuid" to uuid, "pushType" to pushType.toString())

/** An AI image job (/baiduDuer/aigc_create_job): [count] images of [query] in [style], for the bound watch. */
fun aigcCreateJobBody(query: String, style: String, count: Int): Map<String, String> = projectBody(
    AigcCreateJob.QUERY to query,
    AigcCreateJob.STYLE to style,
    AigcCreateJob.IMAGE_COUNT to count.toString(),
    AigcCreateJob.BLE_NAME to BleCache.mBleName
)

/** The state of the AI image job [jobId] (/baiduDuer/aigc_find_job). */
fun aigcFindJobBody(jobId: String): Map<String, String> =
    projectBody(AigcFindJob.JOBID to jobId, AigcFindJob.BLE_NAME to BleCache.mBleName)
