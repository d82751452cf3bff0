package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.location.LocationClient
import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.provider.Telephony
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.util.BleLog
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleIdentityHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.device.CameraActivity
import com.telnevio.smartv3.db.dao.ActivityDao
import com.telnevio.smartv3.db.dao.WorkoutDao
import com.telnevio.smartv3.db.dao.WorkoutIndexDao
import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleAlipayBindInfo
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorSHSY
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleNotification
import com.valrevia.smable3.entity.BlePpgSHSY
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BleRri
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's standing listener on the watch: every record a sync delivers is handed to its save task
 * (one background thread, in arrival order), the calls and SMS of the phone go to the watch, and the
 * watch's find-phone, call answer/hang-up and camera requests are carried out. [init] starts it once,
 * from the Application, after MyDb is open.
 */
object BleInitializer : BleHandleCallback {
    /** The watch counts record times in seconds from 2000-01-01 00:00 UTC; this is that origin in ms. */
    const val WATCH_TIME_ORIGIN = 946684800000L

    private const val FIND_PHONE_VIBRATION_MS = 1000L
    private const val SYNC_DELAY_MS = 2000L

    private val mHandler = Handler(Looper.getMainLooper())
    private var mApp: Application? = null
    private var mEnabled = true
    private var mSyncing = false
    private var mFirmwareUpdating = false

    var gSensorSHSYStartTime = 0L
    var ppgSHSYStartTime = 0L

    val database: MyDb get() = MyDb.mDatabase

    fun getActivityDao(db: MyDb): ActivityDao = db.activityDao()
    fun getWorkoutDao(db: MyDb): WorkoutDao = db.workoutDao()
    fun getWorkoutIndexDao(db: MyDb): WorkoutIndexDao = db.workoutIndexDao()

    val heartRateDao get() = HeartRateDaoProvider()
    val hrvDao get() = HrvDaoProvider()
    val bloodOxygenDao get() = BloodOxygenDaoProvider()
    val pressureDao get() = PressureDaoProvider()
    val bloodPressureDao get() = BloodPressureDaoProvider()
    val mBloodPressureDao get() = BloodPressureDaoProvider()
    val temperatureDao get() = TemperatureDaoProvider()
    val matchRecordDao get() = MatchRecordDaoProvider()
    val mMatchRecordDao get() = MatchRecordDaoProvider()
    val mSleepDao get() = SleepDaoProvider()
    val mLocationDao get() = LocationDaoProvider()
    val mElectrocardiogramDao get() = ElectrocardiogramDaoProvider()
    val alipayBindInfoDao get() = AlipayBindInfoDaoProvider()

    /** Formats a record's time as its local-time text, as the tables keep it. */
    private fun localFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private fun fileDateFormat() = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    private fun csvTimeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    private fun watchOrigin() = Calendar.getInstance().apply { timeInMillis = WATCH_TIME_ORIGIN }

    /**
     * Starts listening to the watch: records, calls and SMS (each behind its notification switch),
     * and the BLE log written to the daily file.
     */
    @JvmStatic
    fun init(app: Application) {
        if (mApp === app) return
        // A new Application (a restarted process) gets fresh monitors.
        BleConnector.removeHandleCallback(this)
        releaseCallMonitor()
        mSmsReceiver = null
        mApp = app
        BleLog.mFilter = LogFilter
        BleConnector.addHandleCallback(this)
        initCallMonitor(app)
        updateSmsMonitor()
    }

    /** While off (a watch face being made and sent), records are not synced on connect. */
    fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }

    fun isSyncing() = mSyncing

    fun isFirmwareUpdating() = mFirmwareUpdating

    fun isFirmwareUpgrading() = mFirmwareUpdating

    /**
     * The sync of the watch's records: every record key the watch says it keeps is read; each answer
     * arrives in the matching onRead… below. [executeDeferred] gives the session commands time first.
     * It runs only while the user's Auto-sync setting is on.
     */
    val saveSleepTask = SyncTask()

    class SyncTask {
        private val deferred = Runnable { execute() }

        fun execute() {
            if (!mEnabled || !BleConnector.isAvailable()) return
            if (!SpStore.User.getBoolean(PrefKeys.DEVICE_DATA_AUTO_SYNC, true)) return
            val keys = BleCache.mDataKeys.mapNotNull { code -> BleKey.values().firstOrNull { it.mKey == code && it.isData } }
            mSyncing = keys.isNotEmpty()
            keys.forEach { BleConnector.sendData(it, BleKeyFlag.READ) }
        }

        fun executeDeferred() {
            mHandler.removeCallbacks(deferred)
            mHandler.postDelayed(deferred, SYNC_DELAY_MS)
        }
    }

    /** The camera screen's flag: set while the watch has the phone's camera open. */
    object SaveSleepTask {
        var cameraActive = false
            private set

        @JvmStatic
        fun setCameraActive(active: Boolean) {
            cameraActive = active
        }
    }

    override fun onSessionStateChange(connected: Boolean) {
        if (connected) {
            BleIdentityHelper.sendSessionCommands()
        } else {
            mSyncing = false
            stopFindPhone()
        }
    }

    override fun onOTA(end: Boolean) {
        mFirmwareUpdating = !end
    }

    override fun onSyncData(day: Int, result: BleKey) {
        mSyncing = false
    }

    private fun save(task: ThreadUtils.SimpleTask<*>) = ThreadUtils.executeBySingle(task)

    override fun onReadActivity(list: List<BleActivity>) =
        save(ReadActivityTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadWorkout(array: List<BleWorkout>) =
        save(ReadWorkoutTask(array, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadWorkout2(list: List<BleWorkout2>) =
        save(ReadWorkout2Task(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadHeartRate(array: List<BleHeartRate>) =
        save(ReadHeartRateTask(array, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onUpdateHeartRate(heartRate: BleHeartRate) =
        save(UpdateHeartRateTask(heartRate, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadBleHrv(array: List<BleHrv>) =
        save(ReadHrvTask(array, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadBloodOxygen(list: List<BleBloodOxygen>) =
        save(ReadBloodOxygenTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadBloodPressure(array: List<BleBloodPressure>) =
        save(BloodPressureSaveTask(array, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure) =
        save(SaveBloodPressureTask(bloodPressure, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadPressure(array: List<BlePressure>) =
        save(PressureSaveTask(array, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadTemperature(list: List<BleTemperature>) =
        save(TemperatureSaveTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onUpdateTemperature(temperature: BleTemperature) =
        save(UpdateTemperatureTask(temperature, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadSleep(array: List<BleSleep>) =
        save(com.telnevio.smartv3.initializer.SaveSleepTask(array, WATCH_TIME_ORIGIN, Date(), localFormat(), 0))

    override fun onReadLocation(list: List<BleLocation>) =
        save(SaveLocationTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadMatchRecord(list: List<BleMatchRecord>) =
        save(SaveMatchRecordTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadMatchRecord2(list: List<BleMatchRecord2>) =
        save(MatchRecordSaveTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadAlipayBindInfo(list: List<BleAlipayBindInfo>) =
        save(SaveAlipayBindInfoTask(list, WATCH_TIME_ORIGIN, Date(), localFormat()))

    override fun onReadRri(array: List<BleRri>) =
        save(SaveRriTask(array, Date(), WATCH_TIME_ORIGIN, fileDateFormat(), localFormat()))

    // The raw sensor streams are written to CSV files only in raw-data mode.
    override fun onReceivePpgSHSY(list: List<BlePpgSHSY>) {
        if (ProductManager.isRawDataMode()) save(PpgWriteTask(list, watchOrigin(), fileDateFormat(), csvTimeFormat()))
    }

    override fun onReceiveGSensorSHSY(list: List<BleGSensorSHSY>) {
        if (ProductManager.isRawDataMode()) save(GSensorSHSYWriteTask(list, watchOrigin(), fileDateFormat(), csvTimeFormat()))
    }

    override fun onReceiveGSensorMotion(motion: List<BleGSensorMotion>) {
        if (ProductManager.isRawDataMode()) save(GSensorMotionWriteTask(motion, Date(WATCH_TIME_ORIGIN), fileDateFormat(), csvTimeFormat()))
    }

    /* region find phone */
    private var mPlayer: MediaPlayer? = null

    override fun onFindPhone(start: Boolean) {
        if (start) startFindPhone() else stopFindPhone()
    }

    private fun startFindPhone() {
        stopFindPhone()
        VibratorProvider().vibrate(VibrationEffect.createOneShot(FIND_PHONE_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        try {
            val audioManager = AudioManagerProvider()
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0
            )
            mPlayer = MediaPlayer().apply {
                FindDeviceDescriptorProvider().use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                setAudioStreamType(AudioManager.STREAM_ALARM)
                isLooping = true
                prepare()
                start()
            }
        } catch (e: Exception) {
            // Without the ring tone the phone still vibrates.
            LogUtils.e("find phone: ${e.message}")
        }
    }

    private fun stopFindPhone() {
        mPlayer?.run {
            runCatching { stop() }
            release()
        }
        mPlayer = null
        mApp?.let { VibratorProvider().cancel() }
    }

    fun isFindingPhone() = mPlayer != null
    /* endregion */

    override fun onCameraStateChange(value: Int) {
        // 1 opens the camera on the watch's side, 0 closes it. When the watch opens it, the phone's
        // camera screen opens to shoot for it.
        if (value == 0) SaveSleepTask.setCameraActive(false) else if (value == 1) {
            SaveSleepTask.setCameraActive(true)
            mApp?.let { it.startActivity(Intent(it, CameraActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)) }
        }
    }

    /* region calls and SMS */
    private var mCallState: Int? = null
    private var mRinging = false
    private var mRingingNumber = ""
    private var mLastCallTime = 0L
    private var mLastSmsTime = 0L
    private var mSendMissedCall = false
    private var mSmsNotificationReceive = false
    private var mPhoneStateListener: PhoneStateListener? = null
    private var mSmsReceiver: BroadcastReceiver? = null

    /** The phone's call state seen by the call monitor, or null while no monitor runs. */
    fun getCallState(): Int? = mCallState

    /** When the call monitor last sent a call (or the SMS monitor an SMS) to the watch. */
    fun getLastCallTime() = mLastCallTime

    fun setLastSmsTime(time: Long) {
        mLastSmsTime = time
    }

    /** Set once the call monitor has sent a missed call, so the dialer's own notice is not sent too. */
    fun isSendMissedCall() = mSendMissedCall

    fun setSendMissedCall(send: Boolean) {
        mSendMissedCall = send
    }

    /** Set once the SMS monitor has sent an SMS, so the messaging app's notice is not sent too. */
    fun isSmsNotificationReceive() = mSmsNotificationReceive

    fun setSmsNotificationReceive(receive: Boolean) {
        mSmsNotificationReceive = receive
    }

    /** Sends [notification] to the watch if one is bound. */
    fun sendNotification(notification: BleNotification) {
        if (!BleConnector.isBound()) return
        LogUtils.d("sendNotification -> $notification")
        BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification)
    }

    /**
     * Watches the phone's call state (needs READ_PHONE_STATE): a ringing call goes to the watch as an
     * incoming-call notification, and one that stops ringing unanswered as a missed call; both only
     * while the "notification_call" switch is on.
     */
    fun initCallMonitor(context: Context) {
        if (mPhoneStateListener != null) return
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return
        val listener = object : PhoneStateListener() {
            @Deprecated("PhoneStateListener")
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                onCallState(state, phoneNumber.orEmpty())
            }
        }
        mPhoneStateListener = listener
        mCallState = telephonyManager.callState
        @Suppress("DEPRECATION")
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    fun releaseCallMonitor() {
        val listener = mPhoneStateListener ?: return
        val telephonyManager = mApp?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        @Suppress("DEPRECATION")
        telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
        mPhoneStateListener = null
        mCallState = null
        mRinging = false
    }

    private fun onCallState(state: Int, number: String) {
        mCallState = state
        val enabled = SpStore.devicePrefs.getBoolean("notification_call", false)
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                mRinging = true
                mRingingNumber = number
                if (!enabled) return
                mLastCallTime = System.currentTimeMillis()
                sendNotification(
                    BleNotification(CATEGORY_INCOMING_CALL, mLastCallTime, PHONE_PACKAGE, number, string(R.string.incoming_call))
                )
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> mRinging = false

            TelephonyManager.CALL_STATE_IDLE -> {
                // Ringing straight to idle: nobody answered. Android gives no number on idle: the ringing one is kept.
                if (mRinging && enabled) {
                    mSendMissedCall = true
                    mLastCallTime = System.currentTimeMillis()
                    sendNotification(
                        BleNotification(CATEGORY_MISSED_CALL, mLastCallTime, PHONE_PACKAGE, mRingingNumber, string(R.string.bg_missed_call))
                    )
                }
                mRinging = false
            }
        }
    }

    /**
     * The watch's answer to an incoming call: 0 hangs it up, 1 accepts it. Both need
     * ANSWER_PHONE_CALLS.
     */
    override fun onIncomingCallStatus(status: Int) {
        val app = mApp ?: return
        val granted = if (app.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED)
            PermissionStatus.GRANTED else PermissionStatus.DENIED
        when (status) {
            0 -> HangUpOnGranted(granted)
            1 -> AnswerCallOnGranted(granted)
        }
    }

    /** Registers the SMS receiver while the "notification_sms" switch is on, and drops it otherwise. */
    fun updateSmsMonitor() {
        val app = mApp ?: return
        val enabled = SpStore.devicePrefs.getBoolean("notification_sms", false)
        if (enabled && mSmsReceiver == null) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
                    if (messages.isEmpty()) return
                    val sender = messages[0].displayOriginatingAddress.orEmpty()
                    val body = messages.joinToString("") { it.displayMessageBody.orEmpty() }
                    mSmsNotificationReceive = true
                    mLastCallTime = System.currentTimeMillis()
                    mLastSmsTime = mLastCallTime
                    sendNotification(BleNotification(CATEGORY_MESSAGE, mLastSmsTime, SMS_PACKAGE, sender, body))
                }
            }
            app.registerReceiver(receiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), Context.RECEIVER_EXPORTED)
            mSmsReceiver = receiver
        } else if (!enabled && mSmsReceiver != null) {
            app.unregisterReceiver(mSmsReceiver)
            mSmsReceiver = null
        }
    }
    /* endregion */

    private fun string(id: Int) = mApp?.getString(id).orEmpty()

    /** BleNotification categories: 1 an incoming call, 2 a missed call, 127 a message of an app. */
    const val CATEGORY_INCOMING_CALL = 1
    const val CATEGORY_MISSED_CALL = 2
    const val CATEGORY_MESSAGE = 127
    const val PHONE_PACKAGE = "com.android.phone"
    const val SMS_PACKAGE = "com.android.mms"

    // region AGPS location (AgpsLocationListener, AgpsPermissionCallback)

    /** Stops the location the AGPS prerequisite asked for. */
    fun stopAgpsLocation() = AGPSInitializer.stopAgpsLocation()

    /** The running AGPS location client, if one runs. */
    fun getLocationHelper(): LocationClient? = AGPSInitializer.agpsLocation

    // endregion

    // region firmware check on connection (fw)

    /**
     * The watch's firmware version is read on each connection: unless the watch names none, a pairing flow turned the
     * check off (CHECK_FIRMWARE_VERSION), or an upgrade runs, or no screen is open, the server is
     * asked for a newer firmware, which opens the platform's upgrade screen.
     */
    override fun onReadFirmwareVersion(version: String) {
        if (version.isEmpty()) return
        val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: return
        if (mFirmwareUpdating || activity is com.telnevio.smartv3.ui.device.BaseFirmwareRepairActivity) return
        if (!SpStore.userPrefs.getBoolean(com.telnevio.smartv3.util.PrefKeys.CHECK_FIRMWARE_VERSION, true)) return
        com.telnevio.smartv3.biz.DeviceInfoChecker.checkFirmwareVersion(
            com.telnevio.smartv3.biz.FirmwareUpgradeOffer(activity), com.telnevio.smartv3.network.Api.N)
    }

    // endregion
}
