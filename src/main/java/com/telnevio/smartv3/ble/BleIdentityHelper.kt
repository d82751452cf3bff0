/*
 * Builds a BleDevice record from the bound watch's identity and the cached settings, restores
 * saved settings into BleCache, and pushes settings and read requests to the watch through
 * BleConnector. BleCache is the shared state: each getter reads one key with a fixed fallback,
 * saveDeviceSettings writes keys, and the send methods read them back through the getters.
 * onIdentityCreated therefore runs saveDeviceSettings before sendSettings, so restored values are
 * the ones sent. sendSessionCommands runs a longer sequence gated on ProductManager feature checks
 * and ends by flushing the pending connect reminder.
 */
package com.telnevio.smartv3.ble

import Logging.Logger
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.BleDevice
import com.telnevio.smartv3.model.DeviceExtra
import com.telnevio.smartv3.model.DeviceSettings
import com.telnevio.smartv3.util.DateFormatUtil
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleCoaching
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleGameSettings
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrWarningSettings
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleSchedule
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleTemperatureDetecting
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeRange
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWashSettings
import com.valrevia.smable3.entity.Languages
import extensions.toInt

/**
 * Stateless apart from connectReminderPending; every other value comes from BleCache, SpStore or
 * ProductManager at call time.
 */
object BleIdentityHelper {
    // When set, a connect reminder is sent once by flushConnectReminder()
    var connectReminderPending = false

    /**
     * Snapshots the bound watch into a BleDevice, with extra info and settings stored as JSON
     * strings built from the current cache values.
     */
    fun buildDevice(): BleDevice {
        val device = BleDevice()
        // The identity is read with getObjectNotNull, so buildDevice relies on the watch's
        // identity already being cached.
        val bleDeviceInfo = BleCache.getObjectNotNull(BleKey.IDENTITY, BleDeviceInfo::class.java) as BleDeviceInfo
        // This value may be absent; it is passed to DeviceExtra as-is.
        val string = BleCache.getString(BleKey.UI_PACK_VERSION)
        // The language pack version is optional; when it is missing the extra info simply has no
        // languagePackVersion.
        val bleLanguagePackVersion = BleCache.getObject(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java) as BleLanguagePackVersion?
        val deviceExtra = DeviceExtra(string)
        if (bleLanguagePackVersion != null) {
            // Joined with a dot, e.g. mVersion 3 and mLanguageCode 12 give "3.12".
            deviceExtra.languagePackVersion = "${bleLanguagePackVersion.mVersion}.${bleLanguagePackVersion.mLanguageCode}"
        }
        // Each argument goes through its getter, so keys missing from the cache are filled with
        // the getters' defaults rather than left null.
        val deviceSettings = DeviceSettings(getStepGoal(), getBackLight(), getSedentarinessSettings(), getNoDisturbSettings(), getVibration(), getAlarms(), getHrMonitoringSettings(), getGestureWakeSettings(), getGirlCareSettings(), getSchedules(), getCoachings(), getDrinkWaterSettings(), getGameSettings())
        device.name = bleDeviceInfo.mBleName
        device.address = bleDeviceInfo.mBleAddress
        device.platform = bleDeviceInfo.mPlatform
        device.prototype = bleDeviceInfo.mPrototype
        device.firmwareFlag = bleDeviceInfo.mFirmwareFlag
        device.agpsType = bleDeviceInfo.mAGpsType
        // Taken from the cache, not from BleDeviceInfo, so it reflects the last FIRMWARE_VERSION
        // reply the watch sent.
        device.version = BleCache.getString(BleKey.FIRMWARE_VERSION)
        device.extraInfo = deviceExtra.toJson()
        device.settings = deviceSettings.toJson()
        return device
    }

    /**
     * Persists the device record, refreshes the cached user profile, and copies any saved settings
     * back into BleCache; a null device does nothing at all.
     */
    fun saveDeviceSettings(device: BleDevice?) {
        if (device == null) {
            return
        }
        // Holds the settings JSON to restore; it stays null when the chosen source has none, and
        // then nothing is restored.
        var string: String? = null
        // With this flag set, settings come from the stored AppUser's settings field; otherwise
        // they come from the device's own settings JSON.
        if (ProjectManager.isSystemDarkMode) {
            val string2 = SpStore.getUserPrefs().getString(AppUser::class.java.name)
            val appUser = AppUser()
            // Gson returns null for a null or empty string, so a missing AppUser preference falls
            // back to a blank AppUser whose settings may themselves be null.
            var fromJson: Any? = Gson().fromJson(string2, AppUser::class.java)
            if (fromJson == null) {
                fromJson = appUser
            }
            string = (fromJson as AppUser).settings
        } else {
            device.settings?.let {
                string = it
            }
        }
        // The whole device is saved as JSON under the class name, before any cache writes, so it
        // is stored even if the settings turn out to be unparsable.
        SpStore.getDevicePrefs().put(BleDevice::class.java.name, Gson().toJson(device))
        // The user profile goes into the cache on every save, whichever branch supplied the
        // settings.
        BleCache.putObject(BleKey.USER_PROFILE, getUserProfile())
        // A malformed settings string is logged and treated as absent instead of aborting the
        // save.
        val deviceSettings = try {
            Gson().fromJson(string, DeviceSettings::class.java) as DeviceSettings?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Each field is written only when present, so a partial settings object leaves the other
        // cache keys unchanged.
        if (deviceSettings != null) {
            deviceSettings.stepGoal?.let { num ->
                BleCache.putInt(BleKey.STEP_GOAL, num.toInt())
            }
            deviceSettings.backLight?.let { num ->
                BleCache.putInt(BleKey.BACK_LIGHT, num.toInt())
            }
            deviceSettings.sedentarinessSettings?.let { bleSedentarinessSettings ->
                BleCache.putObject(BleKey.SEDENTARINESS, bleSedentarinessSettings)
            }
            deviceSettings.noDisturbSettings?.let { bleNoDisturbSettings ->
                BleCache.putObject(BleKey.NO_DISTURB_RANGE, bleNoDisturbSettings)
            }
            deviceSettings.vibration?.let { num ->
                BleCache.putInt(BleKey.VIBRATION, num.toInt())
            }
            // List values replace the cached list for that key as a whole, e.g. two saved alarms
            // replace whatever alarms were cached before.
            deviceSettings.alarms?.let { list ->
                BleCache.putList(BleKey.ALARM, list)
            }
            deviceSettings.hrMonitoringSettings?.let { bleHrMonitoringSettings ->
                BleCache.putObject(BleKey.HR_MONITORING, bleHrMonitoringSettings)
            }
            deviceSettings.gestureWake?.let { bleGestureWake ->
                BleCache.putObject(BleKey.GESTURE_WAKE, bleGestureWake)
            }
            deviceSettings.girlCare?.let { bleGirlCareSettings ->
                BleCache.putObject(BleKey.GIRL_CARE, bleGirlCareSettings)
            }
            deviceSettings.schedules?.let { list ->
                BleCache.putList(BleKey.SCHEDULE, list)
            }
            deviceSettings.coachings?.let { list ->
                BleCache.putList(BleKey.COACHING, list)
            }
        }
    }

    /**
     * Pushes the full settings set to the watch. Each value is read through its getter, so the
     * watch gets cached values or the getters' defaults, and optional features are sent only when
     * ProductManager reports support.
     */
    fun sendSettings() {
        val bleConnector: BleConnector = BleConnector
        // Time zone and local time are sent first, ahead of the settings.
        bleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
        bleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
        // Hour system is 0 for a 24-hour clock and 1 for a 12-hour clock.
        bleConnector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, if (DateFormatUtil.is24HourFormat()) 0 else 1)
        bleConnector.sendObject(BleKey.USER_PROFILE, BleKeyFlag.UPDATE, getUserProfile())
        bleConnector.sendInt32(BleKey.STEP_GOAL, BleKeyFlag.UPDATE, getStepGoal())
        // The back-light level comes from ProductManager here, not from getBackLight(), which only
        // feeds buildDevice.
        bleConnector.sendInt8(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE, ProductManager.getBackLightLevel())
        if (ProductManager.isSedentarinessSupported()) {
            bleConnector.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, getSedentarinessSettings())
        }
        bleConnector.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, getNoDisturbSettings())
        bleConnector.sendInt8(BleKey.VIBRATION, BleKeyFlag.UPDATE, getVibration())
        // Alarms are sent with RESET and capped at the product's limit, e.g. seven cached alarms
        // and a limit of five send the first five only.
        if (getAlarms().size <= ProductManager.getMaxAlarmCount()) {
            bleConnector.sendList(BleKey.ALARM, BleKeyFlag.RESET, getAlarms())
        } else {
            bleConnector.sendList(BleKey.ALARM, BleKeyFlag.RESET, getAlarms().subList(0, ProductManager.getMaxAlarmCount()))
        }
        if (ProductManager.isMedicationAlarmSupported()) {
            // Same capping rule as alarms, using the medication alarm limit.
            if (getMedicationAlarms().size <= ProductManager.getMaxMedicationAlarmCount()) {
                bleConnector.sendList(BleKey.MEDICATION_ALARM, BleKeyFlag.RESET, getMedicationAlarms())
            } else {
                bleConnector.sendList(BleKey.MEDICATION_ALARM, BleKeyFlag.RESET, getMedicationAlarms().subList(0, ProductManager.getMaxMedicationAlarmCount()))
            }
        }
        if (ProductManager.isHrMonitoringSupported()) {
            bleConnector.sendObject(BleKey.HR_MONITORING, BleKeyFlag.UPDATE, getHrMonitoringSettings())
        }
        if (ProductManager.isBloodOxygenSupported()) {
            bleConnector.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, getBloodOxygenSettings())
        }
        if (ProductManager.isPressureTimingSupported()) {
            bleConnector.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, getPressureTimingMeasurement())
        }
        if (ProductManager.isHrWarningSupported()) {
            bleConnector.sendObject(BleKey.HR_WARNING_SET, BleKeyFlag.UPDATE, getHrWarningSettings())
        }
        bleConnector.sendObject(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, getGestureWakeSettings())
        // When gender setup is needed, the cached or default girl-care settings are sent;
        // otherwise a supported watch gets a freshly constructed BleGirlCareSettings, whatever is
        // cached.
        if (ProjectManager.needsGenderSetup) {
            bleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, getGirlCareSettings())
        } else if (ProductManager.isGirlCareSupported()) {
            bleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, BleGirlCareSettings())
        }
        if (ProductManager.isTemperatureDetectingSupported()) {
            bleConnector.sendObject(BleKey.TEMPERATURE_DETECTING, BleKeyFlag.UPDATE, getTemperatureDetecting())
        }
        if (ProductManager.isDrinkWaterSupported()) {
            bleConnector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, getDrinkWaterSettings())
        }
        if (ProductManager.isWashSupported()) {
            bleConnector.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, getWashSettings())
        }
        // Sets up the weather interval between the wash and game settings, without sending
        // anything itself.
        ProjectManager.initWeatherInterval()
        if (ProductManager.isGameSupported()) {
            bleConnector.sendObject(BleKey.GAME_SET, BleKeyFlag.UPDATE, getGameSettings())
        }
        if (ProductManager.isNotificationLightSupported()) {
            bleConnector.sendInt8(BleKey.NOTIFICATION_LIGHT_SCREEN_SET, BleKeyFlag.UPDATE, getNotificationLightScreen())
        }
        // Runs the sleep task once all settings have been queued.
        BleInitializer.saveSleepTask.execute()
    }

    /**
     * A watch has just been bound: its record is saved (restoring the account's settings into the
     * cache where the theme says so) and the settings are pushed to it.
     */
    fun onIdentityCreated() {
        saveDeviceSettings(buildDevice())
        sendSettings()
    }

    /**
     * The server's configuration for the bound watch has arrived; settings that depend on it are
     * sent again.
     */
    fun refresh() {
        onDeviceConfigChanged()
    }

    /**
     * Logs, then resends girl-care settings only when gender setup is needed; otherwise nothing
     * reaches the watch.
     */
    fun onDeviceConfigChanged() {
        Logger.i("onDeviceConfigInfoChange")
        if (ProjectManager.needsGenderSetup) {
            BleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, getGirlCareSettings())
        }
    }

    /**
     * Sends the reminder only when the product enables it and one is pending. The flag is cleared
     * in both cases, so a pending reminder is dropped when the feature is off, and two calls in a
     * row send at most one.
     */
    fun flushConnectReminder() {
        if (ProductManager.isConnectReminderEnabled() && connectReminderPending) {
            BleConnector.sendInt8(BleKey.CONNECT_REMINDER, BleKeyFlag.UPDATE, 1)
        }
        connectReminderPending = false
    }

    /**
     * Runs the session sequence: time sync, reads of the watch's current state, pushes of a few
     * locally held values, and the connect reminder last. Most steps depend on ProductManager
     * feature checks.
     */
    fun sendSessionCommands() {
        val bleConnector: BleConnector = BleConnector
        // The same time zone, time and hour-system sync as at the start of sendSettings.
        bleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
        bleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
        bleConnector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, if (DateFormatUtil.is24HourFormat()) 0 else 1)
        if (ProductManager.isNoDisturbSupported()) {
            bleConnector.sendData(BleKey.NO_DISTURB_RANGE, BleKeyFlag.READ)
        }
        if (ProductManager.isAlarmSupported()) {
            // Alarms and medication alarms are requested with READ and an argument of 255, unlike
            // most reads, which use sendData without a value.
            bleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 255)
        }
        if (ProductManager.isMedicationAlarmSupported()) {
            bleConnector.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.READ, 255)
        }
        if (ProductManager.isPackVersionSupported()) {
            bleConnector.sendData(BleKey.UI_PACK_VERSION, BleKeyFlag.READ)
            bleConnector.sendData(BleKey.LANGUAGE_PACK_VERSION, BleKeyFlag.READ)
        }
        if (ProductManager.isGpsFirmwareSupported()) {
            bleConnector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
        }
        if (ProductManager.isNetworkFirmwareSupported()) {
            bleConnector.sendData(BleKey.NETWORK_FIRMWARE_VERSION, BleKeyFlag.READ)
        }
        bleConnector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
        // The raw read with these two fixed UUID strings runs only when the cached platform string
        // is exactly "MTK" and the product allows it.
        if (BleCache.mPlatform == "MTK" && ProductManager.isMtkReadSupported()) {
            bleConnector.read("c6a22905-f821-18bf-9704-0266f20e80fd", "c6a22916-f821-18bf-9704-0266f20e80fd")
        }
        if (ProductManager.isMusicControlSupported()) {
            bleConnector.sendData(BleKey.MUSIC_CONTROL, BleKeyFlag.READ)
        }
        if (ProductManager.isWeatherSupported()) {
            LogUtils.d("sendSessionCommands() -> Start syncWeather")
            // Weather sync goes through WeatherInitializer's task rather than a BleConnector call.
            WeatherInitializer.weatherTask.syncWeather()
        }
        bleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
        // A language code stored in developer prefs under SWITCH_LANGUAGE_CODE overrides the one
        // from Languages.languageToCode().
        bleConnector.sendInt8(BleKey.LANGUAGE, BleKeyFlag.UPDATE, SpStore.getDeveloperPrefs().getInt("SWITCH_LANGUAGE_CODE", Languages.languageToCode()))
        // Schedules are replaced, not merged: one DELETE with 255 goes first, then one CREATE per
        // cached schedule. Reversing this would let the delete follow the creates. With no cached
        // schedules, only the delete is sent.
        if (ProductManager.getMaxScheduleCount() > 0) {
            val schedules = getSchedules()
            bleConnector.sendInt8(BleKey.SCHEDULE, BleKeyFlag.DELETE, 255)
            for (schedule in schedules) {
                bleConnector.sendObject(BleKey.SCHEDULE, BleKeyFlag.CREATE, schedule)
            }
        }
        if (ProductManager.isAntiLostSupported()) {
            val antiLost = BleKey.ANTI_LOST
            // Sends the cached anti-lost value; when none is cached, the test-mode flag converted
            // with toInt is used as the fallback.
            bleConnector.sendInt8(antiLost, BleKeyFlag.UPDATE, BleCache.getInt(antiLost, ProductManager.isTestMode().toInt()))
        }
        if (ProductManager.isDateFormatSupported()) {
            bleConnector.sendInt8(BleKey.DATE_FORMAT, BleKeyFlag.UPDATE, ProjectManager.dateFormat.type)
        }
        if (ProductManager.isIBeaconSupported()) {
            // The iBeacon setting is always sent as 0 on supported products.
            bleConnector.sendInt8(BleKey.IBEACON_SET, BleKeyFlag.UPDATE, 0)
        }
        if (ProductManager.isHidSupported()) {
            bleConnector.sendData(BleKey.HID, BleKeyFlag.READ)
        }
        if (ProductManager.isTemperatureUnitSupported()) {
            // The temperature unit is sent as the firmware-update flag converted with toInt, not
            // as a cached value.
            bleConnector.sendInt8(BleKey.TEMPERATURE_UNIT, BleKeyFlag.UPDATE, ProductManager.isFirmwareUpdateOn().toInt())
        }
        if (ProductManager.isWorldClockSupported()) {
            bleConnector.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.READ, 255)
        }
        if (ProductManager.isPowerSaveModeSupported()) {
            bleConnector.sendData(BleKey.POWER_SAVE_MODE, BleKeyFlag.READ)
        }
        if (ProductManager.isStandbySupported()) {
            val standbySet = BleKey.STANDBY_SET
            // Standby and wear-way settings resend the cached value, defaulting to 0 when none is
            // cached.
            bleConnector.sendInt8(standbySet, BleKeyFlag.UPDATE, BleCache.getInt(standbySet, 0))
        }
        // executeDeferred is used here, while sendSettings calls execute.
        BleInitializer.saveSleepTask.executeDeferred()
        if (ProductManager.isPackageStatusSupported()) {
            bleConnector.sendData(BleKey.PACKAGE_STATUS, BleKeyFlag.READ)
        }
        if (ProductManager.isWatchPasswordSupported()) {
            bleConnector.sendData(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.READ)
        }
        if (ProductManager.isStandbyWatchFaceSupported()) {
            bleConnector.sendData(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.READ)
        }
        if (ProductManager.isIncomingCallRingSupported()) {
            bleConnector.sendData(BleKey.INCOMING_CALL_RING, BleKeyFlag.READ)
        }
        if (ProductManager.isGoMoreSupported()) {
            bleConnector.sendData(BleKey.GOMORE_SET, BleKeyFlag.READ)
        }
        if (ProductManager.isRingVibrationSupported()) {
            bleConnector.sendData(BleKey.RING_VIBRATION_SET, BleKeyFlag.READ)
        }
        if (ProductManager.isSosSupported()) {
            bleConnector.sendData(BleKey.SOS_SET, BleKeyFlag.READ)
        }
        if (ProductManager.isEarphoneSupported()) {
            // Cached earphone info and state are removed before the new reads, so until the watch
            // replies the cache holds none for them. Earphone power is read but not cleared.
            BleCache.remove(BleKey.EARPHONE_INFO)
            BleCache.remove(BleKey.EARPHONE_STATE)
            bleConnector.sendData(BleKey.EARPHONE_INFO, BleKeyFlag.READ)
            bleConnector.sendData(BleKey.EARPHONE_POWER, BleKeyFlag.READ)
            bleConnector.sendData(BleKey.EARPHONE_STATE, BleKeyFlag.READ)
        }
        if (ProductManager.isWearWaySupported()) {
            val wearWay: BleKey = BleKey.WEAR_WAY
            bleConnector.sendInt8(wearWay, BleKeyFlag.UPDATE, BleCache.getInt(wearWay, 0))
        }
        if (ProductManager.isGestureWake2Supported()) {
            bleConnector.sendData(BleKey.GESTURE_WAKE2, BleKeyFlag.READ)
        }
        if (ProductManager.isDoubleScreenSupported()) {
            bleConnector.sendData(BleKey.DOUBLE_SCREEN, BleKeyFlag.READ)
        }
        if (ProductManager.isQiblaSupported()) {
            // Qibla is the only full settings object pushed during the session; it comes from the
            // cache or the getter's default.
            bleConnector.sendObject(BleKey.QIBLA_SET, BleKeyFlag.UPDATE, getQiblaSettings())
        }
        if (ProductManager.isCaloriesGoalSupported()) {
            bleConnector.sendData(BleKey.CALORIES_GOAL, BleKeyFlag.READ)
            bleConnector.sendData(BleKey.DISTANCE_GOAL, BleKeyFlag.READ)
        }
        // Runs last, so a pending connect reminder follows all other session commands.
        flushConnectReminder()
    }

    /**
     * Builds the BLE profile from the stored AppUser; when none is stored, Gson yields null and a
     * blank AppUser from its no-argument constructor is used instead.
     */
    fun getUserProfile(): BleUserProfile {
        val string = SpStore.getUserPrefs().getString(AppUser::class.java.name)
        return (Gson().fromJson(string, AppUser::class.java) ?: AppUser::class.java.newInstance()).getBleUserProfile()
    }

    /**
     * Falls back to 10000 when no step goal is cached.
     */
    fun getStepGoal(): Int {
        return BleCache.getInt(BleKey.STEP_GOAL, 10000)
    }

    /**
     * Falls back to 5; only buildDevice reads this, since sendSettings takes the back light from
     * ProductManager.
     */
    fun getBackLight(): Int {
        return BleCache.getInt(BleKey.BACK_LIGHT, 5)
    }

    /**
     * Returns the cached settings or a fixed default object; the default is not written back to
     * the cache.
     */
    fun getSedentarinessSettings(): BleSedentarinessSettings {
        val bleSedentarinessSettings = BleCache.getObject(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java) as BleSedentarinessSettings?
        return if (bleSedentarinessSettings == null) BleSedentarinessSettings(0, 127, 8, 0, 18, 0, 120) else bleSedentarinessSettings
    }

    /**
     * Default no-disturb is BleNoDisturbSettings(0, BleTimeRange(0, 23, 0, 7, 0)) when nothing is
     * cached.
     */
    fun getNoDisturbSettings(): BleNoDisturbSettings {
        val bleNoDisturbSettings = BleCache.getObject(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java) as BleNoDisturbSettings?
        return if (bleNoDisturbSettings == null) BleNoDisturbSettings(0, BleTimeRange(0, 23, 0, 7, 0)) else bleNoDisturbSettings
    }

    /**
     * Falls back to 1 when no vibration value is cached.
     */
    fun getVibration(): Int {
        return BleCache.getInt(BleKey.VIBRATION, 1)
    }

    /**
     * Returns whatever list the cache holds; sendSettings caps its length before sending.
     */
    fun getAlarms(): List<BleAlarm> {
        return BleCache.getList(BleKey.ALARM, BleAlarm::class.java)
    }

    /**
     * The default time range's first value depends on ProductManager: 255 for all-day monitoring
     * products, otherwise 0, with hours 8:00 to 18:00 and 30 as the second argument.
     */
    fun getHrMonitoringSettings(): BleHrMonitoringSettings {
        val bleHrMonitoringSettings = BleCache.getObject(BleKey.HR_MONITORING, BleHrMonitoringSettings::class.java) as BleHrMonitoringSettings?
        return if (bleHrMonitoringSettings == null) BleHrMonitoringSettings(BleTimeRange(if (ProductManager.isHrMonitoringAllDay()) 255 else 0, 8, 0, 18, 0), 30) else bleHrMonitoringSettings
    }

    /**
     * The default's first range value is ProductManager.getGestureWakeHour(); the remaining range
     * values are 0.
     */
    fun getGestureWakeSettings(): BleGestureWake {
        val bleGestureWake = BleCache.getObject(BleKey.GESTURE_WAKE, BleGestureWake::class.java) as BleGestureWake?
        return if (bleGestureWake == null) BleGestureWake(BleTimeRange(ProductManager.getGestureWakeHour(), 0, 0, 0, 0)) else bleGestureWake
    }

    /**
     * Used by sendSettings and onDeviceConfigChanged when gender setup is needed; the default is a
     * fixed eleven-argument object.
     */
    fun getGirlCareSettings(): BleGirlCareSettings {
        val bleGirlCareSettings = BleCache.getObject(BleKey.GIRL_CARE, BleGirlCareSettings::class.java) as BleGirlCareSettings?
        return if (bleGirlCareSettings == null) BleGirlCareSettings(0, 0, 10, 0, 2, 3, 0, 0, 0, 5, 28) else bleGirlCareSettings
    }

    /**
     * Also used by sendSessionCommands, which recreates each schedule on the watch.
     */
    fun getSchedules(): List<BleSchedule> {
        return BleCache.getList(BleKey.SCHEDULE, BleSchedule::class.java)
    }

    fun getCoachings(): List<BleCoaching> {
        return BleCache.getList(BleKey.COACHING, BleCoaching::class.java)
    }

    /**
     * Same default arguments as the sedentariness and wash settings.
     */
    fun getDrinkWaterSettings(): BleDrinkWaterSettings {
        val bleDrinkWaterSettings = BleCache.getObject(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java) as BleDrinkWaterSettings?
        return if (bleDrinkWaterSettings == null) BleDrinkWaterSettings(0, 127, 8, 0, 18, 0, 120) else bleDrinkWaterSettings
    }

    fun getGameSettings(): BleGameSettings {
        val bleGameSettings = BleCache.getObject(BleKey.GAME_SET, BleGameSettings::class.java) as BleGameSettings?
        return if (bleGameSettings == null) BleGameSettings(0, 7, 0, 18, 0, 22, 0, 6, 0) else bleGameSettings
    }

    /**
     * The default range has 1 as its first value and runs from 0:00 to 24:00, with 30 as the
     * second argument.
     */
    fun getBloodOxygenSettings(): BleBloodOxyGenSettings {
        val bleBloodOxyGenSettings = BleCache.getObject(BleKey.BLOOD_OXYGEN_SET, BleBloodOxyGenSettings::class.java) as BleBloodOxyGenSettings?
        return if (bleBloodOxyGenSettings == null) BleBloodOxyGenSettings(BleTimeRange(1, 0, 0, 24, 0), 30) else bleBloodOxyGenSettings
    }

    fun getPressureTimingMeasurement(): BlePressureTimingMeasurement {
        val blePressureTimingMeasurement = BleCache.getObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BlePressureTimingMeasurement::class.java) as BlePressureTimingMeasurement?
        return if (blePressureTimingMeasurement == null) BlePressureTimingMeasurement(BleTimeRange(0, 8, 0, 18, 0), 30) else blePressureTimingMeasurement
    }

    /**
     * Nothing in this object calls this getter; sendSessionCommands only reads this key from the
     * watch.
     */
    fun getStandbyWatchFaceSet(): BleStandbyWatchFaceSet {
        val bleStandbyWatchFaceSet = BleCache.getObject(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java) as BleStandbyWatchFaceSet?
        return if (bleStandbyWatchFaceSet == null) BleStandbyWatchFaceSet(0, 1, BleTimeRange(0, 8, 0, 18, 0)) else bleStandbyWatchFaceSet
    }

    /**
     * The default range has 1 as its first value, runs from 8:00 to 18:00, and has 60 as the
     * second argument.
     */
    fun getTemperatureDetecting(): BleTemperatureDetecting {
        val bleTemperatureDetecting = BleCache.getObject(BleKey.TEMPERATURE_DETECTING, BleTemperatureDetecting::class.java) as BleTemperatureDetecting?
        return if (bleTemperatureDetecting == null) BleTemperatureDetecting(BleTimeRange(1, 8, 0, 18, 0), 60) else bleTemperatureDetecting
    }

    fun getQiblaSettings(): BleQiblaSettings {
        val bleQiblaSettings = BleCache.getObject(BleKey.QIBLA_SET, BleQiblaSettings::class.java) as BleQiblaSettings?
        return if (bleQiblaSettings == null) BleQiblaSettings(1, 0, 10) else bleQiblaSettings
    }

    /**
     * The default is BleHrWarningSettings(0, 150, 0, 60) when nothing is cached.
     */
    fun getHrWarningSettings(): BleHrWarningSettings {
        val bleHrWarningSettings = BleCache.getObject(BleKey.HR_WARNING_SET, BleHrWarningSettings::class.java) as BleHrWarningSettings?
        return if (bleHrWarningSettings == null) BleHrWarningSettings(0, 150, 0, 60) else bleHrWarningSettings
    }

    /**
     * Falls back to 0; sent as an 8-bit value by sendSettings.
     */
    fun getNotificationLightScreen(): Int {
        return BleCache.getInt(BleKey.NOTIFICATION_LIGHT_SCREEN_SET, 0)
    }

    fun getWashSettings(): BleWashSettings {
        val bleWashSettings = BleCache.getObject(BleKey.WASH_SET, BleWashSettings::class.java) as BleWashSettings?
        return if (bleWashSettings == null) BleWashSettings(0, 127, 8, 0, 18, 0, 120) else bleWashSettings
    }

    /**
     * The medication list from the cache; sendSettings caps it to the product's medication limit.
     */
    fun getMedicationAlarms(): List<BleMedicationAlarm> {
        return BleCache.getList(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java)
    }
}
