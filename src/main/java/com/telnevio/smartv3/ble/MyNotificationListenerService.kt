/*
 * Listens to every notification the system posts and forwards a filtered subset to a connected BLE
 * device as message notifications. The companion object holds helpers that check whether
 * notification access is granted, toggle this service's component, and open the access settings
 * screen. onNotificationPosted applies an ordered chain of filters (binding state, per-package
 * preferences, package-specific quirks, status phrases, call and SMS coordination with
 * BleInitializer), builds a BleNotification and sends it through BleConnector. When ProductManager
 * reports the product mode enabled, a second duplicate-suppression path uses the per-package maps
 * and the private parsing helpers; otherwise a simpler 500 ms same-package throttle may apply.
 */
package com.telnevio.smartv3.ble

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.convertText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleNotification
import com.valrevia.smable3.music.MusicControllerCompat
import Logging.Logger
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class MyNotificationListenerService : NotificationListenerService() {
    companion object {
        const val TAG = "MyNotificationListenerService"

        /**
         * Acts only when notification access is granted but no instance of this service is
         * running; if access is not granted it does nothing.
         */
        fun reEnableIfNotRunning(context: Context) {
            if (isListenerEnabled(context) && !isServiceRunning()) {
                reEnable(context)
            }
        }

        /**
         * Exact-match linear scan over the filter; an empty array returns false.
         */
        fun containsPackage(packageName: String, filter: Array<String>): Boolean {
            for (filterElement in filter) {
                if (filterElement == packageName) return true
            }
            return false
        }

        /**
         * Checks whether this app's package is among the packages the system lists as having
         * notification-listener access.
         */
        fun isListenerEnabled(context: Context): Boolean {
            val isEnabled =
                NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
            Logger.i("MyNotificationListenerService isEnabled=$isEnabled")
            return isEnabled
        }

        fun enableComponent(context: Context) {
            val componentName = ComponentName(context, MyNotificationListenerService::class.java)
            context.packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP,
            )
        }

        /**
         * The component is disabled before it is enabled so that its final state is enabled;
         * DONT_KILL_APP keeps the app process alive across both changes.
         */
        fun reEnable(context: Context) {
            Logger.i("MyNotificationListenerService reEnable")
            disableComponent(context)
            enableComponent(context)
        }

        fun openSettings(context: Context) {
            context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }

        fun disableComponent(context: Context) {
            val componentName = ComponentName(context, MyNotificationListenerService::class.java)
            context.packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP,
            )
        }

        /**
         * Asks the utility library whether a service of this class is currently running in this
         * app.
         */
        fun isServiceRunning(): Boolean {
            return ServiceUtils.isServiceRunning(MyNotificationListenerService::class.java)
        }
    }

    /**
     * Stays null if launching fails in onCreate, so onDestroy's safe call skips exit in that case.
     */
    private var musicController: MusicControllerCompat? = null

    /**
     * The package and time of the last notification that passed the non-product 500 ms throttle in
     * onNotificationPosted.
     */
    private var lastPushPackage: String = ""
    private var tempTime: Long = 0L

    /**
     * Post time of the last accepted notification from the mail package checked in
     * onNotificationPosted; it only moves forward, so reposts with an equal or older post time are
     * dropped.
     */
    private var lastGMailTime: Long = 0L
    /**
     * Title and text of the last dialer notification, compared later to drop a repeated
     * missed-call notification.
     */
    private var lastDialerTitle: String = ""
    private var lastDialerContent: String = ""
    /**
     * The three maps are used only in product mode, are keyed by package name and live in memory
     * only, so they start empty whenever the service is recreated.
     */
    private val lastPushByPackage = mutableMapOf<String, String>()
    private val lastPushTimeByPackage = mutableMapOf<String, Long>()
    private val lastTextLinesByPackage = mutableMapOf<String, String>()

    override fun onCreate() {
        super.onCreate()
        Logger.i("MyNotificationListenerService onCreate")
        try {
            // A launch failure is logged and swallowed so the listener still works without media
            // control.
            musicController = MusicControllerCompat.newInstance().apply {
                launch(this@MyNotificationListenerService)
            }
        } catch (e: Exception) {
            Logger.i("MyNotificationListenerService MusicController launch error:" + e.message)
        }
    }

    override fun onDestroy() {
        Logger.i("MyNotificationListenerService onDestroy")
        musicController?.exit()
        super.onDestroy()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onListenerDisconnected() {
        Logger.i("MyNotificationListenerService onListenerDisconnected")
        // requestRebind is only available from API 24, which the annotation on this method
        // reflects.
        requestRebind(ComponentName(this, MyNotificationListenerService::class.java))
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
    }

    /**
     * Each filter below returns early, so the order matters: cheap preference checks run first,
     * package quirks next, then content and call/SMS coordination, and deduplication last. Any
     * exception in the chain is printed and the notification is dropped.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        try {
            val appName = AppUtils.getAppName(sbn.packageName)

            Logger.i("MyNotificationListenerService onNotificationPosted -> ${isProductEnabled()} $packageName, ${sbn.packageName}, $appName")
            // Nothing is forwarded unless the BLE connector reports itself bound.
            if (!BleConnector.isBound()) return

            var pkg = sbn.packageName ?: return
            if (pkg.contains("shadowsocks")) return

            val mirrorPhone = SpStore.getDevicePrefs().getBoolean("notification_mirror_phone", false)

            // Packages in the default list need their own notification_<pkg> preference on; any
            // other package passes if the mirror-phone preference is on or its own preference is
            // on.
            if (ProjectManager.getDefaultNotificationApps().contains(pkg)) {
                if (!SpStore.getDevicePrefs().getBoolean("notification_$pkg")) return
            } else if (!mirrorPhone && !SpStore.getDevicePrefs()
                    .getBoolean("notification_$pkg")
            ) return

            val postTime = sbn.postTime
            val when1 = sbn.notification.`when`

            Logger.i(
                "MyNotificationListenerService onNotificationPosted -> " +
                        "postTime:" + DateFormatUtil.getTimeFormat().format(Date(postTime)) +
                        " when:" + DateFormatUtil.getTimeFormat().format(Date(when1)) +
                        " sbn: $sbn" + ", notification.extras: ${sbn.notification.extras}"
            )

            // Dumps every extras key and value to the log for diagnosis; it has no effect on
            // filtering.
            if (sbn.notification.extras != null) {
                val stringBuffer = StringBuffer()
                for (key in sbn.notification.extras.keySet()) {
                    stringBuffer.append("Key = $key Value = ${sbn.notification.extras.get(key)}")
                }
                Logger.i("MyNotificationListenerService onNotificationPosted notification.extras -> $stringBuffer")
            }

            // Outside product mode this mail package is filtered: on API 26+ a notification with
            // id 0 is dropped, and so is one whose post time is not newer than the last accepted
            // one.
            if (!isProductEnabled() && pkg == "com.google.android.gm") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sbn.id == 0) return
                if (postTime <= lastGMailTime) return
                lastGMailTime = postTime
            }

            // For this package on API 26+, only the notification with id 1 is forwarded.
            if (pkg == "com.microsoft.office.outlook" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (sbn.id != 1) return
            }

            // A notification from this package without a tag, or whose tag lacks "summary", is
            // dropped.
            if (pkg == "com.yahoo.mobile.client.android.mail") {
                val tag = sbn.tag ?: return
                if (!tag.contains("summary")) return
            }

            // For this package, untagged notifications are dropped below API 26 and, from API 26,
            // pass only if their channel id contains "voip_notification".
            if (pkg == "com.whatsapp" && TextUtils.isEmpty(sbn.tag)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
                val channelId = sbn.notification.channelId
                if (!channelId.contains("voip_notification")) return
            }

            if (pkg == "com.facebook.orca") {
                // Any exception while reading or lowercasing the category is ignored and the
                // notification continues through the chain.
                try {
                    val category = sbn.notification.category
                    if (category.lowercase(Locale.getDefault()).contains("service"))
                        return
                } catch (_: Exception) {
                }
            }

            if (mirrorPhone && pkg == "com.huawei.systemmanager") return

            val extras = sbn.notification.extras

            //通知名称
            val title = extras.getCharSequence("android.title")
            // For this email package a notification without a title is dropped.
            if (pkg == "com.android.email" && title == null) return

            val titleCharSeq = title ?: ""

            //通知内容
            var text: CharSequence = ""
            var hasTextLines = false

            // In product mode the text first comes from a single entry of the textLines array;
            // hasTextLines records that origin, which later enables the repeat-textline check and
            // the sender parsing.
            if (isProductEnabled()) {
                text = getTextLines(sbn.notification, pkg) ?: ""
                hasTextLines = text.isNotEmpty()
            }

            // Fallback when textLines gave nothing: email packages try bigText, then text, then
            // subText, each only if the previous was empty; other packages use only text.
            if (text.isEmpty()) {
                text = if (BleNotification.isEmail(pkg)) {
                    extras.getCharSequence("android.bigText", "")
                        .ifEmpty { extras.getCharSequence("android.text", "") }
                        .ifEmpty { extras.getCharSequence("android.subText", "") }
                } else {
                    extras.getCharSequence("android.text", "")
                }
            }

            // Drops notifications with neither title nor text, and those whose title is the
            // literal word null in any case with empty text.
            if (titleCharSeq.isEmpty() && text.isEmpty()) return
            if (titleCharSeq.toString().equals("null", true) && text.isEmpty()) return

            // Drops ongoing status notifications recognized by fixed phrases in the title or text.
            if (titleCharSeq.contains("正在运行") && (titleCharSeq.contains("短信") || titleCharSeq.contains("酷狗音乐"))) return

            if (text.contains("QQ正在后台运行")) return

            // Each phrase list holds localized variants of an ongoing-call status; a match
            // anywhere in the text drops the notification.
            if (pkg == "com.viber.voip") {
                if (text.contains("Выполняется вызов") ||
                    text.contains("Call in progress") ||
                    text.contains("正在通话中") ||
                    text.contains("Probíhá hovor") ||
                    text.contains("A hívás folyamatban") ||
                    text.contains("Prebieha hovor") ||
                    text.contains("Laufendes Gespräch") ||
                    text.contains("Oproep gaande") ||
                    text.contains("Puhelu käynnissä") ||
                    text.contains("Samtal pågår") ||
                    text.contains("Opkald i gang") ||
                    text.contains("Appel en cours") ||
                    text.contains("Samtale pågår") ||
                    text.contains("Arama sürüyor") ||
                    text.contains("通話中") ||
                    text.contains("Chamada em curso") ||
                    text.contains("Llamada en curso") ||
                    text.contains("Chiamata in corso") ||
                    text.contains("통화 진행 중") ||
                    text.contains("Persediaan sedang dijalankan")
                ) return
            }

            if (pkg == "com.tencent.mm") {
                if (
                    text.contains("語音通話中，輕觸以繼續") ||
                    text.contains("语音通话中, 轻击以继续") ||
                    text.contains("Tap to continue as voice call in progress") ||
                    text.contains("Ketuk untuk lanjut selama panggilan suara berlangsung") ||
                    text.contains("Ketik untuk teruskan sebagai panggilan suara dalam perkembangan") ||
                    text.contains("Toque para continuar mientras la llamada de voz está en curso") ||
                    text.contains("진행 중인 음성 통화를 계속하려면 누르십시오") ||
                    text.contains("Tocca per continuare quando è in corso una chiamata voce") ||
                    text.contains("音声呼び出し中にタップして続行") ||
                    text.contains("Toque para continuar enquanto a chamada de voz está em progresso") ||
                    text.contains("Нажмите, чтобы продолжить, пока идет голосовой вызов") ||
                    text.contains("แตะเพื่อทำต่อไป ขณะที่โทรสายเสียงยังใช้งานอยู่") ||
                    text.contains("Nhấp để tiếp tục vì cuộc gọi thoại đang diễn ra") ||
                    text.contains("المس للمتابعة حيث إن المكالمة الصوتية جارية") ||
                    text.contains("Sesli arama sürdüğünden devam etmek için dokunun") ||
                    text.contains("Tippen, um während einem Sprachanruf fortzufahren") ||
                    text.contains("Touchez pour continuer pendant l'appel vocal") ||
                    text.contains("\u101c\u102f\u1015\u1039\u1031\u1006\u102c\u1004\u1039\u1031\u1014\u1005\u1025\u1039 \u1021\u101e\u1036\u1031\u1001\u105a\u1006\u102d\u102f\u1019\u1088\u1000\u1032\u1037\u101e\u102d\u102f\u1094\u1006\u1000\u1039\u101c\u102f\u1015\u1039\u101b\u1014\u1039\u108f\u103d\u102d\u1015\u1039\u1015\u102b") ||
                    text.contains("\u0ec1\u0e95\u0eb0\u200b\u0ec0\u0e9e\u0eb7\u0ec8\u0ead\u200b\u0eaa\u0eb7\u0e9a\u200b\u0e95\u0ecd\u0ec8\u0ec0\u0e9b\u0eb1\u0e99\u200b\u0e81\u0eb2\u0e99\u200b\u0ec2\u0e97\u200b\u0e94\u0ec9\u0ea7\u0e8d\u200b\u0eaa\u0ebd\u0e87\u200b\u0e9e\u0ea7\u0ea1\u200b\u0e94\u0eb3\u200b\u0ec0\u0e99\u0eb5\u0e99\u200b\u0ea2\u0eb9\u0ec8")
                ) return
            }

            if (pkg == "com.google.android.gm" && text.contains("メールの同期中")) return

            if (pkg == "com.android.email" && (titleCharSeq.contains("正在发送邮件...") || titleCharSeq.contains(
                    "Sending email…"
                ) || titleCharSeq.contains("メールを送信中..."))
            ) {
                return
            }

            // Drops progress notifications about sending media or files, recognized by localized
            // phrases in the text.
            if (pkg == "com.whatsapp" && (text.contains("正在将视频发送给") || text.contains("正在发送文件给") || text.contains(
                    "正在发送音频文件给"
                ) || text.contains("Sending video to") || text.contains("Sending file to") || text.contains(
                    "Sending audio to"
                ) || text.contains("正在傳送音訊檔給") || text.contains("正在傳送文件給") || text.contains(
                    "正在傳送影片給"
                ) || text.contains("にファイルを送信中") || text.contains("ビデオを送信中") || text.contains("に音声を送信中") || text.contains(
                    "Envoi du fichier à"
                ) || text.contains("Envoi du fichier audio à") || text.contains("Envoi de la vidéo à")
                )
            ) return

            // Drops notifications on this music player's remote-notification channel (API 26+
            // only, since channel ids exist from there).
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                sbn.notification.channelId == "com.miui.player:remote-notification"
            ) return

            // Same-package throttle outside product mode: with a post at t=1000 ms, a second at
            // 1400 ms is dropped; the time is not updated on a drop, so a third at 1600 ms (600 ms
            // later) passes.
            if (!isProductEnabled() && ProductManager.isDedupEnabled()) {
                if (pkg == lastPushPackage && tempTime != 0L && System.currentTimeMillis() - tempTime <= 500) return
                lastPushPackage = pkg
                tempTime = System.currentTimeMillis()
            }

            // While IS_CALL_NOTIFICATION_RECEIVE is on, every notification that reaches here ends
            // in this block; only the call-app package, with notification_call on, produces an
            // incoming-call notification, sent straight to the device and also passed to
            // BleInitializer with the package filled in.
            if (SpStore.getDevicePrefs().getBoolean("IS_CALL_NOTIFICATION_RECEIVE", false)) {
                if (pkg == "com.google.android.apps.tachyon" && SpStore.getDevicePrefs()
                        .getBoolean("notification_call")
                ) {
                    val callNotification = BleNotification(
                        BleInitializer.CATEGORY_INCOMING_CALL,
                        Date().time,
                        mTitle = titleCharSeq.toString(),
                        mContent = Utils.getApp().getString(R.string.incoming_call)
                    ).apply {
                        Logger.i("onNotificationPosted handleIncomingCall -> Send Notification = $this")
                    }
                    BleConnector.sendObject(
                        BleKey.NOTIFICATION,
                        BleKeyFlag.UPDATE,
                        callNotification
                    )
                    BleInitializer.sendNotification(callNotification.copy(mPackage = pkg))
                }
                return
            } else {
                // With the call-receive preference off, a call-channel notification from this
                // package is forwarded as a message only while BleInitializer reports no call
                // state, and missed-call channel notifications are dropped.
                if (pkg == "com.google.android.apps.tachyon" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelId = sbn.notification.channelId
                    if (channelId.contains("call_notifications")) {
                        if (BleInitializer.getCallState() == null)
                            BleInitializer.sendNotification(
                                BleNotification(
                                    BleInitializer.CATEGORY_MESSAGE,
                                    Date().time,
                                    pkg,
                                    titleCharSeq.toString(),
                                    text.toString()
                                )
                            )
                        return
                    }
                    if (channelId.contains("missed_calls")) {
                        return
                    }
                }
            }

            Logger.d("MyNotificationListenerService onNotificationPosted ->" + "packageName = $pkg" + " , isSendMissedCall = ${BleInitializer.isSendMissedCall()}" + " , isSmsNotificationReceive = ${BleInitializer.isSmsNotificationReceive()}" + " , title = $titleCharSeq" + " , content = $text")

            // Empty text ends processing, except for the one package allowed through with only a
            // title.
            if (text.isEmpty() && pkg != "org.telegram.messenger") return

            if (pkg == "android" || pkg == "com.android.systemui" || pkg == "com.xiaomi.simactivate.service" || pkg == "com.miui.smsextra" || pkg == "com.android.deskclock") return

            // Milliseconds since the last call BleInitializer recorded, used to suppress an SMS
            // notification that closely follows a call.
            val delta = System.currentTimeMillis() - BleInitializer.getLastCallTime()
            // For SMS packages: if the SMS-receive flag is set and the last call was under 10 s
            // ago, the notification is dropped and the flag stays set; otherwise the flag is
            // cleared and the SMS time recorded for BleInitializer.
            if (pkg == "com.android.mms" || pkg == "com.android.mms.service" || pkg == "com.google.android.apps.messaging" || pkg == "com.oneplus.mms" || pkg == "com.samsung.android.messaging") {
                if (text.contains("Tap for more information or to stop the app")) return
                if (BleInitializer.isSmsNotificationReceive() && delta < 10000) return
                BleInitializer.setSmsNotificationReceive(false)
                BleInitializer.setLastSmsTime(System.currentTimeMillis())
            }

            // For dialer packages: when BleInitializer asks for a missed-call send, this
            // notification only records title and text, clears that request and is not forwarded.
            if (pkg == "com.android.incallui" || pkg == "com.android.server.telecom" || pkg == "com.google.android.dialer" || pkg == "com.samsung.android.incallui" || pkg == "com.samsung.android.dialer" || pkg == "com.oneplus.dialer") {
                if (BleInitializer.isSendMissedCall()) {
                    lastDialerTitle = titleCharSeq.toString()
                    lastDialerContent = text.toString()
                    BleInitializer.setSendMissedCall(false)
                    return
                }

                // A missed-call channel notification whose title and text equal the last recorded
                // dialer pair is treated as a repeat and dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    sbn.notification.channelId.contains("MiuiTelecomMissedCalls")
                ) {
                    if (titleCharSeq.toString() == lastDialerTitle && text.toString() == lastDialerContent) return
                }

                lastDialerTitle = titleCharSeq.toString()
                lastDialerContent = text.toString().toString()
            }

            // Maps this messaging package to com.android.mms so that the notification_sms
            // preference and the package sent to the device both treat it as SMS.
            if (pkg == "com.samsung.android.messaging") pkg = "com.android.mms"
            if (pkg == "com.android.mms" && !SpStore.getDevicePrefs()
                    .getBoolean("notification_sms", false)
            ) {
                Logger.d(
                    "MyNotificationListenerService " + " NOTIFICATION_SMS = ${
                        SpStore.getDevicePrefs().getBoolean("notification_sms", false)
                    }"
                )
                return
            }
            // A title that is empty or the literal null is replaced by "Messages" for this
            // package.
            val titleText =
                if (pkg == "com.google.android.apps.messaging" && (titleCharSeq.toString().isEmpty() || titleCharSeq.toString() == "null")) "Messages" else titleCharSeq

            // The notification carries the system post time, not the current time.
            val notification = BleNotification(BleInitializer.CATEGORY_MESSAGE, postTime, pkg, titleText.toString(), text.toString())

            if (isProductEnabled()) {
                // Within 600 ms of the last push for the same package the notification is skipped
                // without updating any state.
                if (!isPushedRecently(pkg)) {
                    if (hasTextLines) {
                        val textLinesStr = extras.getCharSequenceArray("android.textLines").joinSequences()
                        // The whole textLines array is joined and compared to the last one for
                        // this package; on a match the push time is refreshed, which extends the
                        // 600 ms window, and nothing is sent.
                        if (lastTextLinesByPackage[pkg] == textLinesStr) {
                            Logger.d("MyNotificationListenerService onNotificationPosted -> repeat textline")
                            lastPushTimeByPackage[pkg] = System.currentTimeMillis()
                            return
                        }
                        lastTextLinesByPackage[pkg] = textLinesStr

                        val parsed = parseSenderContentFilterRepeated(
                            notification.mTitle,
                            notification.mContent,
                            pkg,
                            appName
                        )
                        notification.mTitle = parsed.first
                        notification.mContent = parsed.second
                        Logger.d("MyNotificationListenerService onNotificationPosted -> new content $parsed")
                    }

                    // The dedup key is the title plus the content with all whitespace removed,
                    // e.g. title "A" and content "hi there" give "Ahithere".
                    val key = notification.mTitle + Pattern.compile("[\\s]")
                        .matcher(notification.mContent).replaceAll("")
                    if (!isRepeated(pkg, key)) {
                        Logger.d("MyNotificationListenerService onNotificationPosted -> $hasTextLines Send Notification = $notification")
                        BleConnector.sendObject(
                            BleKey.NOTIFICATION,
                            BleKeyFlag.UPDATE,
                            notification
                        )
                        // Key and time are recorded only after a send, so a skipped repeat never
                        // replaces the stored key.
                        lastPushByPackage[pkg] = key
                        lastPushTimeByPackage[pkg] = System.currentTimeMillis()
                    } else {
                        Logger.d("MyNotificationListenerService onNotificationPosted -> isRepeated")
                    }
                } else {
                    Logger.d("MyNotificationListenerService onNotificationPosted -> in interval time")
                }
            } else {
                // Outside product mode no per-package key comparison is made; only the earlier
                // filters and throttles apply.
                Logger.d("MyNotificationListenerService onNotificationPosted -> $hasTextLines Send Notification = $notification")
                BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isProductEnabled(): Boolean {
        return ProductManager.isProductEnabled()
    }

    /**
     * True only when a push time exists for the package and is under 600 ms old; a package never
     * pushed returns false.
     */
    private fun isPushedRecently(packagename: String?): Boolean {
        val lastPushTime = lastPushTimeByPackage[packagename]
        Logger.d("Last push time: $lastPushTime")
        return lastPushTime != null && System.currentTimeMillis() - lastPushTime < 600
    }

    /**
     * Returns null when extras or textLines is missing or the array is empty; two packages use the
     * last line and all others the first.
     */
    private fun getTextLines(notification: Notification, pkg: String): String? {
        val str = notification.extras?.getCharSequenceArray("android.textLines")?.let {
            if (it.isNotEmpty()) {
                if (pkg == "com.whatsapp" || pkg == "com.twitter.android") {
                    it.last().convertText()
                } else {
                    it.first().convertText()
                }
            } else {
                null
            }
        }
        Logger.d("getTextlines -> $str")
        return str
    }

    private fun parseSenderContentFilterRepeated(
        title: String,
        content: String,
        packageName: String,
        appName: String
    ): Pair<String, String> {
        if (packageName == "com.google.android.gm") {
            return when {
                content.contains("\u00A0") -> {
                    val temp = content.split("\u00A0")[0]
                    val temp2 = content.substring(content.indexOf("\u00A0"))
                    Pair(temp.trim(), temp2.trim())
                }

                content.contains("  ") -> {
                    val temp = content.split("  ")[0]
                    val temp2 = content.substring(content.indexOf("  "))
                    Pair(temp.trim(), temp2.trim())
                }

                else -> {
                    Pair(title.trim(), content.trim())
                }
            }
        } else if (packageName == "com.whatsapp") {
            return parseSenderAndText(title, content)
        } else if (title == appName) {
            return parseSenderAndText(title, content)
        }

        return Pair(title.trim(), content.trim())
    }

    /**
     * The text before the first colon becomes the sender: "S: hi" gives ("S", "hi"). If that
     * sender contains " @ ", the part after it becomes the sender and the part before it is put
     * back in front of the message: "A @ B: hi" gives ("B", "A: hi"). Content without a colon
     * keeps the title as sender.
     */
    private fun parseSenderAndText(title: String, content: String): Pair<String, String> {
        var sender = title
        var message = content
        if (message.contains(":")) {
            val split = message.split(":")
            sender = split[0]
            message = message.substring(message.indexOf(":"))
            if (sender.contains(" @ ")) {
                val group = sender.split(" @ ")[0]
                sender = sender.split(" @ ")[1]
                message = group + message
            } else {
                message = message.substring(1)
            }
        }

        return Pair(sender.trim(), message.trim())
    }

    /**
     * The three listed packages are never treated as repeats; for others, a key equal to the last
     * one sent for that package is a repeat, and a package with no stored key is not.
     */
    private fun isRepeated(pkg: String?, custom: String?): Boolean {
        if (pkg != null) {
            when (pkg) {
                "com.facebook.katana", "com.smile.gifmaker", "com.snapchat.android" -> return false
            }
        }

        return lastPushByPackage[pkg] == custom
    }

    /**
     * Concatenates the entries with no separator; a null array yields an empty string.
     */
    private fun Array<CharSequence>?.joinSequences(): String =
        (this?.fold(StringBuffer()) { sb, cs -> sb.append(cs) } ?: "").toString()
}
