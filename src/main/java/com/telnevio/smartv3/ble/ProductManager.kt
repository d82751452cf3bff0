package com.telnevio.smartv3.ble

import ble.scan.ScanRecordUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * What the bound watch can do and how the app treats it. Features of the watch follow what it
 * reported when it was bound: a feature is supported when the watch listed its key among
 * BleCache.mDataKeys, and platform, prototype, firmware flag and classic address come from the
 * cached device info. With no watch bound every watch feature reads as unsupported. Developer
 * switches come from the developer preferences; the rest are this app's own fixed values.
 */
object ProductManager {
    private const val PLATFORM_MTK = "MTK"
    private const val PLATFORM_JL = "JL"
    private const val PLATFORM_GOODIX = "Goodix"
    private const val PLATFORM_SIFLI = "SIFLI"

    // Platforms whose watches decode PNG dial images; the others take BMP.
    private val PNG_PLATFORMS = setOf(PLATFORM_JL, PLATFORM_GOODIX, PLATFORM_SIFLI)

    private const val MAX_ALARM_COUNT = 10
    private const val MAX_MEDICATION_ALARM_COUNT = 10
    private const val MAX_SCHEDULE_COUNT = 10
    private const val MAX_COACHING_COUNT = 10
    private const val MAX_STOCK_COUNT = 5
    // The local clock takes one of these slots.
    private const val MAX_WORLD_CLOCK_COUNT = 5
    private const val MAX_CONTACT_COUNT = 20
    private const val DEFAULT_BACK_LIGHT = 5

    // Sport mode 10 counts no steps (see SportManager), so it has no steps per minute.
    private const val SPORT_MODE_NO_STEPS = 10

    /** True when the bound watch listed [key] among the keys it handles. */
    private fun hasKey(key: BleKey): Boolean = BleCache.mDataKeys.contains(key.mKey)

    private fun developerSwitch(name: String): Boolean = SpStore.developerPrefs.getBoolean(name, false)

    // region what the watch reported

    fun isNoDisturbSupported() = hasKey(BleKey.NO_DISTURB_RANGE)

    /** The no-disturb key carries time ranges, so a watch that takes it takes ranges. */
    fun isNoDisturbRangeSupported() = isNoDisturbSupported()

    fun isNoDisturbHidden() = !isNoDisturbSupported()

    fun isAlarmSupported() = hasKey(BleKey.ALARM)

    fun isMedicationAlarmSupported() = hasKey(BleKey.MEDICATION_ALARM)

    fun isHrMonitoringSupported() = hasKey(BleKey.HR_MONITORING)

    fun isBloodOxygenSupported() = hasKey(BleKey.BLOOD_OXYGEN_SET)

    fun isPressureTimingSupported() = hasKey(BleKey.PRESSURE_TIMING_MEASUREMENT)

    fun isHrWarningSupported() = hasKey(BleKey.HR_WARNING_SET)

    fun isGirlCareSupported() = hasKey(BleKey.GIRL_CARE)

    fun isTemperatureDetectingSupported() = hasKey(BleKey.TEMPERATURE_DETECTING)

    fun isDrinkWaterSupported() = hasKey(BleKey.DRINK_WATER)

    fun isWashSupported() = hasKey(BleKey.WASH_SET)

    fun isGameSupported() = hasKey(BleKey.GAME_SET)

    fun isNotificationLightSupported() = hasKey(BleKey.NOTIFICATION_LIGHT_SCREEN_SET)

    fun isSedentarinessSupported() = hasKey(BleKey.SEDENTARINESS)

    fun isConnectReminderEnabled() = hasKey(BleKey.CONNECT_REMINDER)

    fun isPackVersionSupported() = hasKey(BleKey.UI_PACK_VERSION)

    fun isGpsFirmwareSupported() = hasKey(BleKey.GPS_FIRMWARE_VERSION)

    fun isNetworkFirmwareSupported() = hasKey(BleKey.NETWORK_FIRMWARE_VERSION)

    fun isMusicControlSupported() = hasKey(BleKey.MUSIC_CONTROL)

    fun isAntiLostSupported() = hasKey(BleKey.ANTI_LOST)

    fun isDateFormatSupported() = hasKey(BleKey.DATE_FORMAT)

    fun isIBeaconSupported() = hasKey(BleKey.IBEACON_SET)

    fun isHidSupported() = hasKey(BleKey.HID)

    /** A watch with classic Bluetooth reports the address it answers on. */
    fun isClassicBluetoothSupported() = BleCache.mClassicAddress.isNotEmpty()

    /** Incoming calls reach the watch as notifications. */
    fun supportsIncomingCall() = hasKey(BleKey.NOTIFICATION)

    fun isTemperatureUnitSupported() = hasKey(BleKey.TEMPERATURE_UNIT)

    fun isWorldClockSupported() = hasKey(BleKey.WORLD_CLOCK)

    fun isPowerSaveModeSupported() = hasKey(BleKey.POWER_SAVE_MODE)

    fun isStandbySupported() = hasKey(BleKey.STANDBY_SET)

    fun isPackageStatusSupported() = hasKey(BleKey.PACKAGE_STATUS)

    fun isWatchPasswordSupported() = hasKey(BleKey.SET_WATCH_PASSWORD)

    fun isStandbyWatchFaceSupported() = hasKey(BleKey.STANDBY_WATCH_FACE_SET)

    fun isIncomingCallRingSupported() = hasKey(BleKey.INCOMING_CALL_RING)

    fun isGoMoreSupported() = hasKey(BleKey.GOMORE_SET)

    fun isRingVibrationSupported() = hasKey(BleKey.RING_VIBRATION_SET)

    fun isSosSupported() = hasKey(BleKey.SOS_SET)

    fun isEarphoneSupported() = hasKey(BleKey.EARPHONE_INFO)

    fun isWearWaySupported() = hasKey(BleKey.WEAR_WAY)

    fun isGestureWake2Supported() = hasKey(BleKey.GESTURE_WAKE2)

    fun isDoubleScreenSupported() = hasKey(BleKey.DOUBLE_SCREEN)

    fun isQiblaSupported() = hasKey(BleKey.QIBLA_SET)

    fun isCaloriesGoalSupported() = hasKey(BleKey.CALORIES_GOAL)

    fun isSupportStock() = hasKey(BleKey.STOCK)

    /** The watch makes its watch face from what is said to it (an AI watch face), as it reported. */
    fun isAIWatchFaceSupported() = BleCache.mDeviceInfo?.mSupportAIWatchFace == 1

    /** Heart rate then arrives live through onUpdateHeartRate during a measurement. */
    fun supportsRealtimeHeartRate() = hasKey(BleKey.REALTIME_MEASUREMENT)

    fun isLanguageSwitchRequired() = hasKey(BleKey.LANGUAGE)

    /** A watch that names its dials by id keeps several of them, so the user picks a slot. */
    fun isMultiDialSupported() = hasKey(BleKey.WATCHFACE_ID)

    /** Watches with dial ids take dials from the online catalogue. */
    val isOnlineWatchFace: Boolean get() = isMultiDialSupported()

    /** Whether the watch takes dial images as PNG (else BMP), by its platform. */
    fun isSupportConvertPng() = BleCache.mPlatform in PNG_PLATFORMS

    /** Schedules go to the watch only when it takes them. */
    fun getMaxScheduleCount() = if (hasKey(BleKey.SCHEDULE)) MAX_SCHEDULE_COUNT else 0

    /** The raw OTA-meta read is only asked of MTK watches. */
    fun isMtkReadSupported() = BleCache.mPlatform == PLATFORM_MTK

    /** The font bundled in the app's assets for this watch model. */
    fun getFontFileName() = "${BleCache.mPrototype}.bin"

    /** The product code under which the server files this watch's dials. */
    fun getProductCode(): String = BleCache.mFirmwareFlag

    fun getProductName(): String = BleCache.mBleName

    val isConnected: Boolean get() = BleConnector.isAvailable()

    // endregion

    // region the app's own values

    fun getMaxAlarmCount() = MAX_ALARM_COUNT

    fun getMaxMedicationAlarmCount() = MAX_MEDICATION_ALARM_COUNT

    fun getMaxCoachingCount() = MAX_COACHING_COUNT

    fun getStockMaxCount() = MAX_STOCK_COUNT

    fun getWorldClockMaxCount() = MAX_WORLD_CLOCK_COUNT

    fun maxContactCount() = MAX_CONTACT_COUNT

    /** The level sent on bind: the cached one, else the default. */
    fun getBackLightLevel() = BleCache.getInt(BleKey.BACK_LIGHT, DEFAULT_BACK_LIGHT)

    /** Added to the watch's backlight level for display; levels are shown as the watch counts them. */
    fun backlightSuffix() = 0

    /** The enabled field of the default gesture-wake range: off until the user turns it on. */
    fun getGestureWakeHour() = 0

    fun isHrMonitoringAllDay() = false

    /** The phone pushes weather to every bound watch. */
    fun isWeatherSupported() = true

    fun getDefaultWatchFaceCategoryResId() = R.string.watch_face_category_default

    fun getDialImagePopLayout() = R.layout.pop_dial_image

    fun deviceImageRes(name: String?) = R.drawable.ic_device_default

    /** Every watch is confirmed by the user on pairing; none binds on its own. */
    fun isAutoBindDevice(name: String?) = false

    /** The name a watch advertises in its scan record. */
    fun getBleHeadName(scanRecord: ByteArray?): String? = ScanRecordUtils.parseLocalName(scanRecord)

    fun getActivityModeLabel(mode: Int) = mode.toString()

    fun isSupportSpm(mode: Int) = mode != SPORT_MODE_NO_STEPS

    /** Altitude comes from the phone's GPS, which every sport mode records. */
    fun isSupportAltitude(mode: Int) = true

    fun getRequestTag() = "watchFaceInfo"

    /** Ads never load in this build. */
    fun isAdEnabled() = false

    /** No product is sold as paid in this build; the unpaid paths apply. */
    fun isPaidProduct() = false

    /** The key the user entered for the AI services (developer settings). */
    fun getApiKey(): String = SpStore.developerPrefs.getString("OPENAI_API_KEY", "")

    /** The voice service needs a bound watch, which it knows by its address. */
    fun needActivation() = BleCache.mBleAddress.isEmpty()

    /** Shown with the activation request: the address the watch is activated under. */
    fun activationCode(): String = BleCache.mBleAddress

    val isNewJobApi: Boolean get() = true

    val isFitnessEnabled: Boolean get() = false

    val isExtendedFeatureOn: Boolean get() = false

    val supportsExtendedSync: Boolean get() = false

    val supportsCloudService: Boolean get() = true

    val isLocked: Boolean get() = false

    val isWearableOnly: Boolean get() = false

    val isSilentMode: Boolean get() = false

    fun isNewPairGuide() = true

    /** The listener's text-line mode (per-package sender parsing and repeat checks): off, notices take the plain path. */
    fun isProductEnabled() = false

    /** Repeats of one app's notification within 500 ms are dropped. */
    fun isDedupEnabled() = true

    /** Whether the large AGPS files (types 7 to 9) sync without asking the user first: they ask. */
    fun isHashMapTypeSupported() = false

    // endregion

    // region developer switches

    fun isTestMode() = developerSwitch("TEST_MODE")

    fun isFirmwareUpdateOn() = developerSwitch("FIRMWARE_UPDATE_ON")

    fun isSleepLogMode() = developerSwitch("SLEEP_LOG_MODE")

    fun isRawDataMode() = developerSwitch("RAW_DATA_MODE")

    fun isBleSimulated() = developerSwitch("BLE_SIMULATED")

    // endregion

    // region app start (ProjectManager)

    /** The date format used until the watch reports its own (BleKey.DATE_FORMAT). */
    val defaultDateFormat: DateTimeFormat get() = DateTimeFormat.yyyyMMdd

    /** The watch faces this app lists for watches without a catalogue: none of its own. */
    val watchFaces: List<WatchFaceInfo> get() = emptyList()

    // endregion

    /** How many card codes the watch shows; 0 when it has none (or none is bound). */
    fun getMyCardCodeMaxCount() = BleCache.mDeviceInfo?.mSupportMyCardCodeSize ?: 0
}
