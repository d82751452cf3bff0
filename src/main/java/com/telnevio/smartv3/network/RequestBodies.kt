package com.telnevio.smartv3.network

import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.telnevio.smartv3.model.JobV2Extra

/*
 * The form bodies of the app's calls, keyed as the URL holders beside this file name them.
 * Every body names the project (Api.DEFAULT_PROJECT_ID).
 */

private fun projectBody(vararg pairs: Pair<String, String>): Map<String, String> =
    mapOf(Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(), *pairs)

/** The stocks the user follows (/finance_stock/user_show). */
fun getStockListBody(identity: String): Map<String, String> =
    projectBody(StockList.IDENTITY to identity)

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
