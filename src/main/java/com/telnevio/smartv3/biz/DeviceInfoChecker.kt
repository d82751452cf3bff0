/*
 * Groups the app's server checks behind one singleton: app version, app config, device
 * configuration, firmware, extra packs (GPS, font, language, UI), an auth key, the device list and
 * watch face info. Most methods build a request body with a get...Body helper, send it through
 * NetWorkUtils and hand the answer to a callback class that holds the caller's lambda,
 * ResultCallback or Activity; no method returns the result directly. Some requests depend on state
 * read at call time from BleCache, ProjectManager and BleConnector. startFirmwareUpgrade opens an
 * upgrade screen chosen by the cached platform, and the repair entry points chain a pack check
 * into a repair action callback.
 */
package com.telnevio.smartv3.biz

import Logging.Logger
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.AppVersion
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getAppConfigInfoBody
import com.telnevio.smartv3.network.getCheckAppFirmwareBody
import com.telnevio.smartv3.network.getCheckAppVersionBody
import com.telnevio.smartv3.network.getCheckExtraPackVersionBody
import com.telnevio.smartv3.network.getCheckFirmwareVersionBody
import com.telnevio.smartv3.network.getDeviceInfoBody
import com.telnevio.smartv3.network.getDeviceListObjectBody
import com.telnevio.smartv3.network.getExtraPackVersionFontBody
import com.telnevio.smartv3.network.getExtraPackVersionGPSFirmwareBody
import com.telnevio.smartv3.network.getExtraPackVersionLanguageBody
import com.telnevio.smartv3.network.getExtraPackVersionUIBody
import com.telnevio.smartv3.network.getGomoreAuthKeyBody
import com.telnevio.smartv3.ui.device.FirmwareUpgradeGQActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSma2Activity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSmaActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeNSmaActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeRActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeRSmaActivity
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * Holds no state of its own beyond the lazy path; everything else is read from BleCache and the
 * managers on each call, so every request reflects whichever device is cached at that moment.
 */
object DeviceInfoChecker {

    /**
     * Read from InternalFileUtil._path on first access and then kept, so later changes to that
     * path are not seen here.
     */
    val mPath: String by lazy { InternalFileUtil._path }

    /**
     * 检查更新手机APP
     */
    fun checkAppVersion(action: ((AppVersion) -> Unit)) {
        val body = getCheckAppVersionBody()
        // The result reaches the caller only through AppVersionActionCallback, which holds action;
        // the post itself returns nothing.
        NetWorkUtils.post("/app_version/latest", body, AppVersionActionCallback(action))
    }

    //== app config相关 ==================================================================================================================================================

    /**
     * 获取当前app的config
     */
    fun checkAppConfig() {
        val body = getAppConfigInfoBody()
        // Config and device-info requests pass NetWorkUtils.getHeadersMap() as extra headers,
        // which the version and firmware requests do not.
        NetWorkUtils.post("/appConfigInfo/getAppConfigById", body, AppConfigCallback(), headers = NetWorkUtils.getHeadersMap())
    }

    /**
     * load device config
     * @param bleName 蓝牙名
     * @param firmwareFlag 固件标识
     */
    fun getDeviceInfo(bleName: String = BleCache.mBleName, firmwareFlag: String = BleCache.mFirmwareFlag) {
        // The default arguments are read from BleCache at call time, so check() and refresh()
        // always query the currently cached watch. The same name and flag also go to
        // DeviceInfoCallback, so the callback keeps the values that were sent even if the cache
        // changes in the meantime.
        val body = getDeviceInfoBody(bleName = bleName, firmwareFlag = firmwareFlag)
        NetWorkUtils.post("/appConfigInfo/get_device_info", body, DeviceInfoCallback(bleName, firmwareFlag), headers = NetWorkUtils.getHeadersMap())
    }

    /**
     * 检查设备固件更新, 仅在已绑定设备时请求
     */
    fun checkAppFirmware(action: ((String) -> Unit)) {
        // Both conditions must hold. Otherwise no request is sent and action is never invoked, so
        // callers cannot count on a callback.
        if (ProjectManager.isAppCheckEnabled() && BleConnector.isBound()) {
            val body = getCheckAppFirmwareBody()
            NetWorkUtils.post("/ble_firmware/check", body, AppFirmwareCallback(action))
        }
    }

    /**
     * 检查固件版本, MTK平台不检查
     */
    fun checkFirmwareVersion(callback: ResultCallback<FirmwareVersion>, isShowProgress: String = "Y") {
        // This is an exact, case-sensitive comparison: only "MTK" is skipped, and in that case
        // callback receives nothing.
        if (BleCache.mPlatform != "MTK") {
            val body = getCheckFirmwareVersionBody(null, isShowProgress)
            NetWorkUtils.post("/ble_firmware_version/latest", body, FirmwareVersionCallback(callback))
        }
    }

    /**
     * 检查扩展包
     */
    fun checkExtraPack(activity: Activity) {
        val body = getCheckExtraPackVersionBody()
        // Same endpoint and body as checkExtraPackVersion. Only the callback differs
        // (ExtraPackAction here, ExtraPackCallback there), and both forward the activity to
        // NetWorkUtils.
        NetWorkUtils.post("/ble_extra_pack_version/latest", body, ExtraPackAction(activity), activity = activity)
    }

    /**
     * 检查扩展包
     */
    fun checkExtraPackVersion(activity: Activity) {
        val body = getCheckExtraPackVersionBody()
        NetWorkUtils.post("/ble_extra_pack_version/latest", body, ExtraPackCallback(activity), activity = activity)
    }

    /**
     * 检查gps数据
     */
    fun checkAgpsPack(activity: Activity, isShowProgress: String = "Y") {
        // Passes "0" as the first argument where checkGpsFirmware passes null; both requests go to
        // the same endpoint.
        val body = getExtraPackVersionGPSFirmwareBody("0", isShowProgress)
        NetWorkUtils.post("/ble_extra_pack_version/latest_agps", body, callback = AgpsPackCallback(activity))
    }

    /**
     * 修复UI包
     */
    fun repairUi(activity: Activity, isShowProgress: String = "Y") {
        // Reuses the UI pack request, with UiRepairAction taking the pack array in place of a
        // caller's ResultCallback.
        checkUiPack(UiRepairAction(activity), isShowProgress)
    }

    /**
     * 修复字体
     */
    fun repairFont(activity: Activity, isShowProgress: String = "Y") {
        // Works the same way as repairUi, with FontRepairAction consuming the font pack array.
        checkFontPack(FontRepairAction(activity), isShowProgress)
    }

    /**
     * 检查gps数据
     */
    fun checkGpsFirmware(callback: ResultCallback<ExtraPackageData?>, activity: Activity? = null, anchorView: View? = null, isShowProgress: String = "Y") {
        Logger.log("checkGPSFirmwareVersion")
        val body = getExtraPackVersionGPSFirmwareBody(null, isShowProgress)
        // activity and anchorView are optional and are only forwarded to NetWorkUtils. The
        // single-argument overload below passes the activity but no anchor view.
        NetWorkUtils.post("/ble_extra_pack_version/latest_agps", body, callback = GpsPackCallback(callback), activity = activity, anchorView = anchorView)
    }

    /**
     * 检查字体包
     */
    fun checkFontPack(callback: ResultCallback<Array<ExtraPackageData>>, isShowProgress: String = "Y") {
        // The font, language and UI checks share one shape: a body carrying only isShowProgress,
        // and a wrapper callback that delivers an array of ExtraPackageData.
        val body = getExtraPackVersionFontBody(isShowProgress)
        NetWorkUtils.post("/ble_extra_pack_version/latest_font", body, callback = FontPackCallback(callback))
    }

    /**
     * 检查语言包
     */
    fun checkLanguagePack(callback: ResultCallback<Array<ExtraPackageData>>, isShowProgress: String = "Y") {
        val body = getExtraPackVersionLanguageBody(isShowProgress)
        NetWorkUtils.post("/ble_extra_pack_version/languages", body, callback = LanguagePackCallback(callback))
    }

    /**
     * 检查UI包
     */
    fun checkUiPack(callback: ResultCallback<Array<ExtraPackageData>>, isShowProgress: String = "Y") {
        val body = getExtraPackVersionUIBody(isShowProgress)
        NetWorkUtils.post("/ble_extra_pack_version/latest_ui", body, callback = UiPackCallback(callback))
    }

    fun getGomoreAuthKey(uuid: String, pushType: Int) {
        val body = getGomoreAuthKeyBody(uuid, pushType)
        // uuid and pushType go both into the body and into GomoreAuthCallback.
        NetWorkUtils.post("/gomore/getAuthKey", body, GomoreAuthCallback(uuid, pushType))
    }

    fun getDeviceList(listener: ((Boolean) -> Unit)? = null) {
        val body = getDeviceListObjectBody()
        // listener may be null; it is passed unchanged to DeviceListCallback.
        NetWorkUtils.post("/appConfigInfo/get_device_listObject", body, DeviceListCallback(listener))
    }

    /**
     * 获取表盘信息
     */
    fun getWatchFaceInfo() {
        // Only these two exact BASE_URL values select the test storage host; any other base URL
        // selects the production host.
        val baseUrl = if (Api.BASE_URL == "https://test-api.vendor.example/kotlinweb" || Api.BASE_URL == "https://dev.vendor.example/kotlinweb")
            "https://test-oss.vendor.example" else "https://api-oss.vendor.example"
        // For example, platform "Realtek", prototype "P1" and product code "C" give baseUrl +
        // "/watchFace/Realtek/P1/C".
        var watchFaceUrl = baseUrl + "/watchFace/${BleCache.mPlatform}/${BleCache.mPrototype}/${ProductManager.getProductCode()}"
        // The URL is saved before the request, so the stored value is updated even if fetching
        // info.txt fails.
        SpStore.devicePrefs.put("WATCHFACE_URL", watchFaceUrl)
        val watchFaceInfoUrl = "$watchFaceUrl/info.txt"
        Logger.log("watchFaceInfoUrl = $watchFaceInfoUrl")
        NetWorkUtils.get(watchFaceInfoUrl, WatchFaceCallback { watchFaceUrl = it }, ProductManager.getRequestTag())
    }

    /**
     * 升级固件
     * @param version JL平台下fileUrl2为空时使用FirmwareUpgradeJSmaActivity, 否则使用FirmwareUpgradeJSma2Activity
     */
    fun startFirmwareUpgrade(activity: Activity, version: FirmwareVersion? = null) {
        // Platforms other than these four match no branch, so nothing is launched. version is
        // consulted only for "JL".
        when (BleCache.mPlatform) {
            "Nordic" -> activity.startActivity(Intent(activity, FirmwareUpgradeNSmaActivity::class.java))
            "Realtek" -> {
                // Paid products get FirmwareUpgradeRSmaActivity; all other Realtek products get
                // FirmwareUpgradeRActivity.
                if (ProductManager.isPaidProduct()) {
                    activity.startActivity(Intent(activity, FirmwareUpgradeRSmaActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, FirmwareUpgradeRActivity::class.java))
                }
            }
            "JL" -> {
                // TextUtils.isEmpty is also true for null, so a null version or a null fileUrl2
                // both select FirmwareUpgradeJSmaActivity.
                if (TextUtils.isEmpty(version?.fileUrl2)) {
                    activity.startActivity(Intent(activity, FirmwareUpgradeJSmaActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, FirmwareUpgradeJSma2Activity::class.java))
                }
            }
            "Goodix" -> {
                activity.startActivity(Intent(activity, FirmwareUpgradeGQActivity::class.java))
            }
        }
    }

    /**
     * After a bind: the bound watch's configuration from the server; its answer ends the bind stage
     * ("bind_stage_change").
     */
    fun check() = getDeviceInfo()

    /** The bound watch changed (a code pair): its configuration is read again. */
    fun refresh() = getDeviceInfo()

    /** The settings' font repair: the latest font pack from the server, then its repair screen. */
    fun checkFontFirmware(activity: Activity) = repairFont(activity)

    /** The settings' GPS firmware repair: the latest GPS firmware from the server. */
    fun checkGpsFirmware(activity: Activity) = checkGpsFirmware(GpsRepairAction(activity), activity)

    /** The settings' UI repair: constructing it starts the UI pack check ([repairUi]). */
    class GomoreAuthListener(activity: Activity) {
        // Each construction sends a new UI pack request. The instance keeps no reference to the
        // activity afterwards.
        init {
            repairUi(activity)
        }
    }
}
