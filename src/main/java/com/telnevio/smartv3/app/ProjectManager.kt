/*
 * Holds the app's build-wide switches and shared entry points in one singleton object. Most
 * feature flags are fixed constants, while a few are read from ProductManager, BleCache or the
 * SpStore preferences each time they are accessed. Help and policy pages are opened by building a
 * web query from the app name, the current dark-mode state and a language code; other helpers
 * start the app's screens directly. The init functions seed first-run preference defaults and
 * mostly leave existing values untouched, and the user, membership and last-device properties
 * re-parse their stored JSON with Gson on every read.
 */
package com.telnevio.smartv3.app

import web.WebHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.DeviceLaseRecord
import com.telnevio.smartv3.model.UserMember
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.ui.device.dial.DialActivity
import com.telnevio.smartv3.ui.device.dial.category.DialCategoryActivity
import com.telnevio.smartv3.ui.device.dialpay.WatchFaceDialPayActivity
import com.telnevio.smartv3.ui.device.watchface.WatchFaceActivity
import com.telnevio.smartv3.ui.login.EmailBindActivity
import com.telnevio.smartv3.ui.login.LoginActivity
import com.telnevio.smartv3.ui.login.PersonalInformationActivity
import com.telnevio.smartv3.ui.login.PrivacyActivity
import com.telnevio.smartv3.ui.login.ServerSelectActivity
import com.telnevio.smartv3.ui.login.StartActivity
import com.telnevio.smartv3.ui.login.StartGoogleActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.me.AboutActivity
import com.telnevio.smartv3.ui.me.FeedbackActivity
import com.telnevio.smartv3.ui.me.ResetPasswordActivity
import com.telnevio.smartv3.ui.me.WebViewActivity
import com.telnevio.smartv3.ui.me.WebViewV2Activity
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.isSystemInDarkMode
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import Logging.Logger
import theme.ThemeManager

/**
 * Members declared with get() are recomputed on every read, so they follow changes in
 * ProductManager, BleCache or stored preferences. Members with an initializer, such as dateFormat
 * and notificationPackages, are fixed once, when the object is first touched.
 */
object ProjectManager {

    /**
     * As a JvmField on an object, this is exposed to Java as a plain static field. useGoogleLogin,
     * and through it openStartScreen, depend on this value.
     */
    @JvmField
    val IS_GOOGLE_BUILD = false

    /**
     * Built on first access only. This list is kept separately from the longer list in
     * initNotificationDefaults, so a change to one does not change the other.
     */
    val defaultNotificationList: Array<String> by lazy {
        arrayOf(
            "com.skype.raider",
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.facebook.katana",
            "com.facebook.lite",
            "com.whatsapp",
            "jp.naver.line.android",
            "com.instagram.android",
            "com.kakao.talk",
            "com.google.android.gm",
            "com.twitter.android",
            "com.linkedin.android",
            "com.sina.weibo",
            "com.tencent.mobileqq",
            "com.tencent.mm",
            "com.microsoft.office.outlook",
            "park.outlook.sign.in.client",
            "com.yahoo.mobile.client.android.mail",
            "com.viber.voip",
            "com.nhn.android.band",
            "org.telegram.messenger",
            "kr.co.vcnc.android.couple",
            "com.nhn.android.navercafe",
            "com.google.android.youtube",
            "com.netflix.mediaclient",
            "com.google.android.apps.tachyon",
            "com.snapchat.android",
            "com.ss.android.ugc.trill",
            "com.nhn.android.search",
            "org.thoughtcrime.securesms",
            "Uxpp.UC",
            "com.vkontakte.android",
            "com.towneers.www",
            "com.kiwoom.heromts",
            "net.daum.android.cafe",
            "com.sankuai.meituan",
            "com.alibaba.android.rimet",
            "com.sankuai.meituan.takeoutnew"
        )
    }

    /** The apps the notification settings list by default; each needs its own switch. */
    fun getDefaultNotificationApps(): List<String> = defaultNotificationList.toList()

    val notificationPackages: Set<String> = emptySet()

    /**
     * Read once, at object initialization, from the DATE_FORMAT value cached in BleCache, falling
     * back to the product default's type. Later changes in BleCache reach this field only if it is
     * assigned again. defaultDateFormat is declared further down, but it is a getter with no
     * backing field, so calling it here during initialization is valid.
     */
    var dateFormat: DateTimeFormat =
        DateTimeFormat.getDateFormat(BleCache.getInt(BleKey.DATE_FORMAT, defaultDateFormat.type))

    /**
     * Compares case-insensitively against notificationPackages. A null packageName matches no
     * entry, and with the empty set shown here, every call returns false.
     */
    fun isNotificationApp(packageName: String?): Boolean {
        return notificationPackages.find {
            it.equals(packageName, ignoreCase = true)
        } != null
    }

    val defaultDateFormat: DateTimeFormat
        get() = ProductManager.defaultDateFormat

    val useGoogleLogin get() = IS_GOOGLE_BUILD

    val isAccountRequired get() = true

    val isLoginFlowEnabled get() = true

    val isMultiDeviceEnabled get() = true

    val hasHomeBanner get() = true

    val isHomeTabsEnabled get() = true

    val isLiteMode get() = true

    /** Whether sport records open the synced-track detail (SportDetailV2Activity). */
    fun isSyncEnabled() = false

    val isMapEnabled get() = false

    val isGpsRequired get() = true

    val isMenuHidden get() = false

    val isBackgroundAllowed get() = true

    val isSkipIntro get() = false

    /**
     * Live connection state from ProductManager, which can differ between two reads.
     */
    val isBleConnected get() = ProductManager.isConnected

    val isLocaleOverride get() = false

    val isGuestMode get() = false

    val isAutoUpdateOn get() = true

    val isDebugLogOn get() = false

    val isLocationEnabled get() = false

    val isDialPayEnabled get() = false

    val isCustomTabsOn get() = false

    val isDeviceRestoreEnabled get() = false

    val isStepsEnabled get() = true

    /**
     * True only when BleCache's list of data keys holds the blood-pressure key, so it follows what
     * the connected watch has reported.
     */
    val hasBloodPressureData: Boolean
        get() = BleCache.mDataKeys.contains(BleKey.BLOOD_PRESSURE.mKey)

    val isSleepTrackingOn get() = true
    val isHeartRateEnabled get() = true
    val isPhoneCallOn get() = false
    val isSmsNotifyOn get() = false
    val isRemindersOn get() = true
    val isAlarmEnabled get() = false
    val isBatteryAlertOn get() = true
    fun isWeatherEnabled() = true

    /** Whether this app offers the incoming-call reminder row (the watch must support it too). */
    fun hasIncomingCall() = true
    val isCalendarEnabled get() = true
    val isCompassEnabled get() = false
    val isVoiceEnabled get() = false
    val isHeartRateAlarmOn get() = false
    /**
     * Delegates to ProductManager on each read rather than being a fixed switch.
     */
    val isFitnessMode get() = ProductManager.isFitnessEnabled
    val isTrackingEnabled get() = false

    val isMusicControlEnabled get() = true
    val isCameraEnabled get() = true
    val isFindPhoneEnabled get() = true
    val isSedentaryReminderOn get() = true
    val isDrinkReminderOn get() = true
    val isSportRecordEnabled get() = true

    /** MainActivity's gate for the Sport tab: shown while sport records are on. */
    fun isExternalLinkOn() = isSportRecordEnabled

    /** MainActivity's gate for the AI tab: the app's AI functions (voice assistant, AI watch faces) are on. */
    fun isNightModeLocked() = true

    /** Whether the firmware check (/ble_firmware/check) runs for the bound watch. */
    fun isAppCheckEnabled() = isAutoUpdateOn
    val isContactsEnabled get() = true
    val isQrCodeEnabled get() = true
    val isWorldClockEnabled get() = true
    val isStressEnabled get() = true
    val isTemperatureEnabled get() = true

    val isNfcEnabled get() = false
    val isEcgEnabled get() = false
    val isBloodSugarEnabled get() = false
    val isWomenHealthEnabled get() = false
    val isGameEnabled get() = false
    val isEbookEnabled get() = false
    val isAiChatEnabled get() = false
    val isVideoGuideEnabled get() = false
    val isShopEnabled get() = false
    val isCommunityEnabled get() = false
    val isRankingEnabled get() = false
    val isMedalEnabled get() = false
    val isFamilyEnabled get() = false
    val isCloudBackupEnabled get() = false
    val isGoalEnabled get() = false
    val isHrvEnabled get() = false
    val isSpo2AlarmOn get() = false
    val isNoiseEnabled get() = false
    val isPressureAlarmOn get() = false
    val isContactSyncOn get() = false
    val isAlbumEnabled get() = false
    val isRecorderEnabled get() = false
    val isTodoEnabled get() = false
    val isSceneEnabled get() = false
    val isWalletEnabled get() = false

    /**
     * Delegates to ProductManager on each read rather than being a fixed switch.
     */
    val isExtendedFeatureOn get() = ProductManager.isExtendedFeatureOn

    val whatsappUrl: String get() = "https://www.whatsapp.com/"

    val facebookUrl: String get() = "https://www.facebook.com/"

    val lineUrl: String get() = "https://line.me"

    val thirdPartyTipRes get() = R.string.alt_trirdparty_tip

    val loadingTimeoutMillis get() = 3000

    val projectCode get() = 108

    // These services read the privacy agreement but stay switched off.
    val isLegacyModeAllowed get() = SpStore.Low.getBoolean("privacy_agree", false) && false

    val isServerUpdateAllowed get() = SpStore.Low.getBoolean("privacy_agree", false) && false

    val isAdsAllowed get() = SpStore.Low.getBoolean("privacy_agree", false) && false

    val isExportAllowed get() = SpStore.Low.getBoolean("privacy_agree", false) && false

    /**
     * Each of the derived flags below pairs one of the four allowances with one ProductManager
     * capability. The Enabled and On forms use supportsExtendedSync, and the Available forms use
     * supportsCloudService; requestTimeoutMillis reads the former.
     */
    val isLegacyModeOn get() = isLegacyModeAllowed && ProductManager.supportsExtendedSync

    val isLegacyModeAvailable get() = isLegacyModeAllowed && ProductManager.supportsCloudService

    val hasPendingServerUpdate get() = isServerUpdateAllowed && ProductManager.supportsExtendedSync

    val isServerUpdateAvailable get() = isServerUpdateAllowed && ProductManager.supportsCloudService

    val isAdsEnabled get() = isAdsAllowed && ProductManager.supportsExtendedSync

    val isAdsAvailable get() = isAdsAllowed && ProductManager.supportsCloudService

    val isExportEnabled get() = isExportAllowed && ProductManager.supportsExtendedSync

    val isExportAvailable get() = isExportAllowed && ProductManager.supportsCloudService

    /**
     * Ors the four allowances, so it is true when any one of them holds.
     */
    val isAnyServiceAllowed get() = isLegacyModeAllowed || isServerUpdateAllowed || isExportAllowed || isAdsAllowed

    val emptyString get() = ""

    fun onBackPressedHook(context: Activity) = Unit

    fun onActivityPrepared(activity: Activity) {
    }

    /**
     * Returns false for any text, null included.
     */
    fun isBlockedKeyword(text: String?): Boolean {
        return false
    }

    //region Our Logic
    fun getLanguageCode(activity: Activity): String {
        val configuration = activity.resources.configuration;
        // Apart from Chinese for Taiwan, only the language part of the locale is compared, so
        // pt-BR gives "pt" and any unlisted language falls back to "en".
        return when (configuration.locale.language) {
            "zh-CN", "zh" -> if (configuration.locale.country == "TW") "zh_TW" else "zh_CN"
            "zh-TW" -> "zh_TW"
            "ja" -> "ja"
            "ko" -> "ko"
            "pt" -> "pt"
            "es" -> "es"
            "pl" -> "pl"
            else -> "en"
        }
    }

    /**
     * Unlike the other help pages, this one opens inside WebViewActivity. The URL goes in the
     * bundle under mArg0, with mArg2 and mArg3 set to null. For an app named "My Watch" in light
     * mode with an English locale, the query becomes "app=My%20Watch&isDarkMode=false&lang=en".
     */
    fun openPrivacyPolicy(activity: Activity) {
        val appNameEncode = getAppNameEncoded(activity)
        val key = "app=$appNameEncode&$darkModeParam"
        val languageCode = getLanguageCode(activity);
        val url = "https://api-cn.wearcloud.example/web/help/webs/privacy.html?$key&lang=$languageCode"
        val bundle = Bundle()
        bundle.putString("mArg0", url)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Builds the same app, dark-mode and language query as openPrivacyPolicy, but hands the URL to
     * WebHelper.open instead of starting an activity directly.
     */
    fun openMessageHelp(activity: Activity) {
        val appNameEncode = getAppNameEncoded(activity)
        val key = "app=$appNameEncode&$darkModeParam"
        val languageCode = getLanguageCode(activity);

        val url = "https://api-cn.wearcloud.example/web/help/webs/message_help.html?$key&lang=$languageCode"
        WebHelper.open(activity, url)
    }

    /**
     * Same query as openMessageHelp; only the page path differs.
     */
    fun openHelpCenter(activity: Activity) {
        val appNameEncode = getAppNameEncoded(activity)
        val key = "app=$appNameEncode&$darkModeParam"
        val languageCode = getLanguageCode(activity);

        val url = "https://api-cn.wearcloud.example/web/help/webs/index.html?${key}&lang=$languageCode"
        WebHelper.open(activity, url)
    }

    /**
     * Same query as openMessageHelp; only the page path differs.
     */
    fun openFaq(activity: Activity) {
        val appNameEncode = getAppNameEncoded(activity)
        val key = "app=$appNameEncode&$darkModeParam"
        val languageCode = getLanguageCode(activity);

        val url = "https://api-cn.wearcloud.example/web/help/webs/FAQ.html?${key}&lang=$languageCode"
        WebHelper.open(activity, url)
    }

    /**
     * Same query as openMessageHelp; only the page path differs.
     */
    fun openDeviceBindHelp(activity: Activity) {
        val appNameEncode = getAppNameEncoded(activity)
        val key = "app=$appNameEncode&$darkModeParam"
        val languageCode = getLanguageCode(activity);

        val url = "https://api-cn.wearcloud.example/web/help/webs/device_bind.html?${key}&lang=$languageCode"
        WebHelper.open(activity, url)
    }

    /**
     * With isCustomTabsOn false, as shown, this always starts FeedbackActivity. Otherwise it opens
     * a web feedback page in WebViewV2Activity, using the same bundle keys as openPrivacyPolicy.
     */
    fun openFeedback(activity: Activity) {
        if (isCustomTabsOn) {
            // An exact string match against the development base URL, so any other base URL,
            // including a variant of the same host, picks the production feedback page.
            val baseUrl = if (Api.BASE_URL == "https://dev.wearcloud.example/kotlinweb") {
                "https://dev.wearcloud.example/feedback/"
            } else {
                "https://api.wearcloud.example/feedback/"
            }
            val bundle = Bundle()
            bundle.putString("mArg0", baseUrl)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(activity, WebViewV2Activity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }

    // True for the China, test and development servers.
    val isCnOrDevServer: Boolean
        get() = when (Api.BASE_URL) {
            "https://api-cn.wearcloud.example/kotlinweb" -> true
            "https://ceshi.wearcloud-cn.example/kotlinweb" -> true
            "https://dev.wearcloud.example/kotlinweb" -> true
            else -> false
        }

    /**
     * Only spaces are escaped, so "My Watch" becomes "My%20Watch" and every other character is
     * passed through unchanged.
     */
    private fun getAppNameEncoded(activity: Activity) =
        activity.getString(R.string.app_name).replace(" ", "%20")

    /**
     * Read from ThemeManager at call time, so each page URL carries the current theme state.
     */
    private val darkModeParam get() = "isDarkMode=${ThemeManager.getInstance().isDarkMode()}"
    //endregion

    //region Page Section
    fun openStartScreen(activity: Activity) = when {
        // Chooses the start screen from the build flag alone, with no check of the stored login.
        useGoogleLogin -> activity.startActivity(Intent(activity, StartGoogleActivity::class.java))
        else -> activity.startActivity(Intent(activity, StartActivity::class.java))
    }

    fun openLogin(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    fun openResetPassword(activity: Activity) {
        activity.startActivity(Intent(activity, ResetPasswordActivity::class.java))
    }

    fun openEmailBind(activity: Activity) {
        // A missing flag counts as false, so the email page opens until IS_SKIP_SET_EMAIL has been
        // stored as true.
        if (!SpStore.User.getBoolean("IS_SKIP_SET_EMAIL", false)) {
            activity.startActivity(Intent(activity, EmailBindActivity::class.java))
        }
    }

    fun openMain(context: Activity) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    fun openPrivacy(activity: Activity) {
        activity.startActivity(Intent(activity, PrivacyActivity::class.java))
    }

    fun openPersonalInfo(activity: Activity) {
        activity.startActivity(Intent(activity, PersonalInformationActivity::class.java))
    }

    fun openWatchFaceScreen(context: Activity) {
        // While an AI watch face sync is in progress, only a toast is shown and no page opens.
        if (AIWatchFaceManager.isSyncing()) {
            ToastUtils.showLong(R.string.watchface_sycning_tip)
            return
        }

        // Online watch faces choose between the paid and the plain page using isDialPayEnabled,
        // which is false as shown, so WatchFaceActivity opens.
        val weatherCategory = ProductManager.isOnlineWatchFace
        if (weatherCategory) {
            Logger.d("Online WatchFace $isDialPayEnabled")
            if (isDialPayEnabled) {
                context.startActivity(Intent(context, WatchFaceDialPayActivity::class.java))
            } else {
                context.startActivity(Intent(context, WatchFaceActivity::class.java))
            }
        } else {
            // Only the locally cached watch face data decides which page is opened.
            val categories: Array<WatchFaceCategory>? = Gson().fromJson(
                SpStore.Device.getString("WATCHFACE_CATEGORY_" + Array<WatchFaceCategory>::class.java.name),
                Array<WatchFaceCategory>::class.java
            )
            // Picks the page from the cached data, checked in this order. With no cached
            // categories, no WATCHFACE_TOTAL key and a watch face type other than 99,
            // ProductManager's watch faces are first written as JSON under the WATCHFACE_LIST key
            // and then DialActivity opens. Cached categories open DialCategoryActivity. Any other
            // case opens DialActivity without writing anything.
            if (categories == null && !SpStore.Device.contains("WATCHFACE_TOTAL") && !isWatchFaceTypeDefault) {
                Logger.d("Old WatchFace")
                SpStore.Device.put(
                    "WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name,
                    Gson().toJson(ProductManager.watchFaces.toTypedArray())
                )
                context.startActivity(Intent(context, DialActivity::class.java))
            } else if (categories != null) {
                Logger.d("Category WatchFace")
                context.startActivity(Intent(context, DialCategoryActivity::class.java))
            } else {
                Logger.d("List WatchFace")
                context.startActivity(Intent(context, DialActivity::class.java))
            }
        }
    }

    /**
     * Compares BleCache's cached watch face type with 99 exactly.
     */
    val isWatchFaceTypeDefault get() = BleCache.mWatchFaceType == 99

    fun openAbout(activity: Activity) {
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }

    fun openServerSelect(activity: Activity) {
        activity.startActivity(Intent(activity, ServerSelectActivity::class.java))
    }

    /**
     * Shows a fixed text, without a string resource, whatever the activity is.
     */
    fun showNoFunctionToast(activity: Activity) {
        ToastUtils.showLong("no function")
    }
    /* endregion */

    //region Android Section

    fun setPortraitOrientation() {
        // Only stores the flag in the default SPUtils store; nothing is rotated here.
        SPUtils.getInstance().put("screen_orientation_portrait", true)
    }

    /**
     * Hides the first five views and shows the sixth. Any null argument is skipped.
     */
    fun showOnlyLastView(view: View?, view1: View?, view2: View?, view3: View?, view4: View?, view5: View?) {
        view?.visibility = View.GONE
        view1?.visibility = View.GONE
        view2?.visibility = View.GONE
        view3?.visibility = View.GONE
        view4?.visibility = View.GONE
        view5?.visibility = View.VISIBLE
    }

    /**
     * Asks the application context each time, so it follows the system setting rather than the
     * theme stored by the app.
     */
    val isSystemDarkMode get() = Utils.getApp().isSystemInDarkMode()

    //endregion

    //region Data Section
    /* region Utilities */
    val requestTimeoutMillis
        get() = when {
            // The first matching branch wins, so the legacy mode's 3000 takes precedence over the
            // 6000 of the other services. Because every allowance is ANDed with false as shown,
            // each of them is false and the result is 1000.
            isLegacyModeOn -> 3000L
            hasPendingServerUpdate || isAdsEnabled || isExportEnabled -> 6000L
            else -> 1000L
        }

    val pollIntervalMillis get() = 60000L
    /* endregion */

    val userIdentity: String
        get() {
            // Parses the stored user on every access. When nothing is stored, Gson returns null
            // and a default AppUser stands in, whose identity then decides isLoggedIn.
            val user = Gson().fromJson(SpStore.User.getString(AppUser::class.java.name), AppUser::class.java)
                ?: AppUser()
            return user.identity
        }

    val isLoggedIn get() = userIdentity.isNotEmpty()

    /**
     * Falls back to an instance made by reflection, which needs UserMember to have a no-argument
     * constructor; without one, newInstance throws.
     */
    val userMember: UserMember
        get() = Gson().fromJson(
            SpStore.User.getString("USER_MEMBER_" + UserMember::class.java.name),
            UserMember::class.java
        ) ?: UserMember::class.java.newInstance()

    // The membership counts while the server time is still before its latest date.
    val isMemberValid
        get() = userMember.latestDateTime > 0L && userMember.serverDateTime > 0L &&
            userMember.serverDateTime < userMember.latestDateTime && isLoggedIn

    val hasLastBoundDevice: Boolean
        get() {
            // Same read-or-default pattern as userMember. A stored record counts as a bound device
            // only when its bleVersion is non-empty.
            val record = Gson().fromJson(
                SpStore.Low.getString("LAST_BIND_DEVICE_DATA_" + DeviceLaseRecord::class.java.name),
                DeviceLaseRecord::class.java
            ) ?: DeviceLaseRecord::class.java.newInstance()
            return record.bleVersion.isNotEmpty()
        }

    /**
     * The fixed flag is checked first, so with isDeviceRestoreEnabled false the stored JSON is
     * never parsed.
     */
    val canRestoreLastDevice get() = isDeviceRestoreEnabled && isLoggedIn && hasLastBoundDevice

    val hasCustomizedMainMenu get() = false
    val hasDownloadApk get() = false
    val hasVisitorMode get() = false
    val isFavoriteEnabled get() = false
    val isHidePrivacy get() = false
    val isRootUser get() = false
    val needsGenderSetup: Boolean
        get() {
            val user = Gson().fromJson(SpStore.User.getString(AppUser::class.java.name), AppUser::class.java)
                ?: AppUser()
            return when {
                // Only a stored gender of 1 together with ProductManager.isLocked skips setup;
                // every other case follows ProductManager.isWearableOnly.
                user.gender == 1 && ProductManager.isLocked -> false
                else -> ProductManager.isWearableOnly
            }
        }

    val silentMode get() = ProductManager.isSilentMode
    val isFavoriteColor get() = false
    val isLocationListReady get() = false

    /* endregion */

    val minimumVersion get() = 0

    fun initNotificationDefaults() {
        // This list also includes system messaging and dialer packages that
        // defaultNotificationList lacks.
        arrayOf(
            "com.skype.raider", "com.facebook.orca", "com.facebook.mlite", "com.facebook.katana",
            "com.facebook.lite", "com.whatsapp", "jp.naver.line.android", "com.instagram.android", "com.kakao.talk",
            "com.google.android.gm", "com.twitter.android", "com.linkedin.android", "com.sina.weibo",
            "com.tencent.mobileqq", "com.tencent.mm", "com.microsoft.office.outlook", "park.outlook.sign.in.client",
            "com.yahoo.mobile.client.android.mail", "com.viber.voip", "com.android.mms",
            "com.google.android.apps.messaging", "com.samsung.android.messaging", "com.android.incallui",
            "com.android.server.telecom", "com.google.android.dialer", "com.samsung.android.dialer",
            "com.samsung.android.incallui", "com.nhn.android.band", "org.telegram.messenger",
            "kr.co.vcnc.android.couple", "com.nhn.android.navercafe", "com.google.android.youtube",
            "com.netflix.mediaclient", "com.google.android.apps.tachyon", "com.snapchat.android",
            "com.ss.android.ugc.trill", "com.nhn.android.search", "org.thoughtcrime.securesms", "Uxpp.UC",
            "com.towneers.www", "com.kiwoom.heromts", "net.daum.android.cafe", "com.vkontakte.android",
            "com.sankuai.meituan", "com.alibaba.android.rimet", "com.sankuai.meituan.takeoutnew"
        ).forEach { app ->
            if (!SpStore.Device.contains("notification_$app")) {
                // Written only when the key is missing, so a switch the user has already turned
                // off survives this call.
                SpStore.Device.put("notification_$app", true)
            }
        }
    }

    fun initApiBaseUrl() {
        // Only seeds a first value, so a server already chosen and stored is kept.
        if (!SpStore.User.contains("API_BASE_URL")) {
            SpStore.User.put("API_BASE_URL", "https://api.wearcloud.example/kotlinweb")
        }
    }

    fun initWeatherInterval() {
        // Overwrites on every call, unlike the other init functions.
        SpStore.User.put("WEATHER_REALTIME_INTERVAL", 1)
    }

    fun initLocationSetting(context: Context) {
        // Seeds false only when no value exists yet.
        if (!SpStore.Low.contains("LOCATION_WHERE")) {
            SpStore.Low.put("LOCATION_WHERE", false)
        }
    }

    fun initStockColorType() {
        // The value depends on the system dark mode at the first call only; later theme changes do
        // not update it.
        if (!SpStore.Low.contains("STOCK_COLOR_TYPE")) {
            if (Utils.getApp().isSystemInDarkMode()) {
                SpStore.Low.put("STOCK_COLOR_TYPE", 0)
            } else {
                SpStore.Low.put("STOCK_COLOR_TYPE", 1)
            }
        }
    }

    fun initAutoSyncSetting() {
        if (!SpStore.User.contains("DEVICE_DATA_AUTO_SYNC")) {
            SpStore.User.put("DEVICE_DATA_AUTO_SYNC", true)
        }
    }

    fun initThemeSetting() {
        // Seeds 2 only when no theme is stored yet, while setDefaultThemeSelection below
        // overwrites any stored choice.
        if (!SpStore.Low.contains("SELECT_THEME")) {
            SpStore.Low.put("SELECT_THEME", 2)
        }
    }

    fun setDefaultThemeSelection() {
        SpStore.Low.put("SELECT_THEME", 2)
    }

    /* endregion */

    val isMetricUnit get() = false

    fun refreshMetricUnit(): Boolean {
        return isMetricUnit && false
    }

    /**
     * True when the app pushes its date format to the watch (the watch takes DATE_FORMAT); the date
     * pickers then order their wheels as [dateFormat] does.
     */
    fun isPushEnabled() = ProductManager.isDateFormatSupported()

    /**
     * The lowest height in centimetres the height picker offers (unless AppConfig fixes 108): 91 cm,
     * the 3 feet its feet-and-inches wheel starts at, so both units cover the same range.
     */
    fun getMinHeight(): Int = 91
}
