/*
 * Declares every event the watch link can deliver as one method per event, so a receiver overrides
 * only the events it wants and the rest fall through to empty bodies. An action such as
 * RecordPacketReceiveAction takes one callback and calls the matching method on it with that
 * event's payload. The payload's shape follows the event: onRead* methods mostly take lists of
 * records or one settings object, onUpdate* methods for measurements take a single entity, and
 * simple states come as raw Int or Boolean values. Only two methods have bodies with logic. The
 * one-argument onIdentityCreate and the four-argument onStreamProgress each forward to a fuller
 * overload, so overriding the fuller form catches both call paths.
 */
package com.valrevia.smable3.component

import android.bluetooth.BluetoothDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleActivityDetail
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAlipayBindInfo
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleAvgHeartRate
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleBloodPressureCalibration
import com.valrevia.smable3.entity.BleBodyStatus
import com.valrevia.smable3.entity.BleCalorieIntake
import com.valrevia.smable3.entity.BleCheckInEveryDay
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleDeviceLanguages
import com.valrevia.smable3.entity.BleDeviceSportData
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleEarphoneAncSettings
import com.valrevia.smable3.entity.BleEarphoneInfo
import com.valrevia.smable3.entity.BleEarphoneKey
import com.valrevia.smable3.entity.BleEarphonePower
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings
import com.valrevia.smable3.entity.BleEarphoneState
import com.valrevia.smable3.entity.BleEcg
import com.valrevia.smable3.entity.BleEcgSettings
import com.valrevia.smable3.entity.BleFactoryTest
import com.valrevia.smable3.entity.BleFilePath
import com.valrevia.smable3.entity.BleFoodBalance
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleGSensorSHSY
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleGirlCareMonthly
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleGoMoreSettings
import com.valrevia.smable3.entity.BleHRRaw
import com.valrevia.smable3.entity.BleHanBaoSettings
import com.valrevia.smable3.entity.BleHanBaoVibration
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv
import com.valrevia.smable3.entity.BleLogText
import com.valrevia.smable3.entity.BleLoveTap
import com.valrevia.smable3.entity.BleLoveTapUser
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleMindStatus
import com.valrevia.smable3.entity.BleNaviInfo
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BlePpgSHSY
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleRealtimeLog
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleRingVibrationSettings
import com.valrevia.smable3.entity.BleRri
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.BleSMSQuickReply
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleSleepQuality
import com.valrevia.smable3.entity.BleSosCallLog
import com.valrevia.smable3.entity.BleSosContact
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceIndex
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.MusicCommand

/**
 * What the watch link reports. BleConnector hands every event to each added callback; all methods are
 * empty by default, so an implementer overrides only the events it needs.
 */
interface BleHandleCallback {
    /**
     * Add, delete and update arrive as separate events. The delete event carries only the id, so a
     * receiver that keeps its own copy of the alarms must match that id against BleAlarm.mId from
     * items it got earlier through onAlarmAdd or onReadAlarm.
     */
    fun onAlarmAdd(item: BleAlarm) {}

    fun onAlarmDelete(id: Int) {}

    fun onAlarmUpdate(item: BleAlarm) {}

    /**
     * One event covers both directions of change. mOp is BleAppOp.OP_ADD (1) or BleAppOp.OP_REMOVE
     * (0), and mType gives the app's place in the watch's app list.
     */
    fun onAppOpUpdate(item: BleAppOp) {}

    fun onAppSportDataResponse(status: Boolean) {}

    /**
     * Many settings come as a pair: an on*Update event and an onRead* event with the same
     * parameter type, here onReadBacklight. One handler can therefore serve both.
     */
    fun onBacklightUpdate(value: Int) {}

    fun onBleThirdPartyDataUpdate(data: BleThirdPartyData) {}

    fun onCaloriesGoalUpdate(value: Int) {}

    fun onCameraResponse(success: Boolean, flag: Int) {}

    fun onCameraStateChange(value: Int) {}

    fun onCheckInEveryDayUpdate(item: BleCheckInEveryDay) {}

    fun onClassicBluetoothStateChange(value: Int) {}

    /**
     * Takes the key and flag of every command together with its outcome, so a single override can
     * route the replies for all commands through one table.
     */
    fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {}

    /**
     * Names the command by the same key and flag pair that onCommandReply uses, so pending
     * commands can be tracked in one place and removed on either event.
     */
    fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {}

    /**
     * Carries the platform BluetoothDevice object, while onDeviceConnecting signals only with a
     * Boolean.
     */
    fun onDeviceConnected(device: BluetoothDevice) {}

    fun onDeviceConnecting(isConnecting: Boolean) {}

    fun onDeviceFileUpdate(item: BleDeviceFile) {}

    fun onDeviceRequestAGpsFile(name: String) {}

    fun onDeviceSMSQuickReply(sms: BleSMSQuickReply) {}

    fun onDeviceSportDataUpdate(item: BleDeviceSportData) {}

    fun onDistanceGoalUpdate(value: Int) {}

    fun onDoubleScreenSettingsUpdate(item: BleDoubleScreenSettings) {}

    fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings) {}

    fun onEarphoneCallUpdate(value: Int) {}

    fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey) {}

    fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings) {}

    fun onEarphoneStateUpdate(state: BleEarphoneState) {}

    fun onFactoryTestUpdate(factoryTest: BleFactoryTest) {}

    fun onFindPhone(start: Boolean) {}

    fun onFindWatchUpdate(findWatch: Int) {}

    fun onFollowSystemLanguage(status: Boolean) {}

    /**
     * Two gesture-wake types exist side by side, each with its own update and read event. A
     * receiver that handles both must override both pairs.
     */
    fun onGestureWake2Update(gestureWake2: BleGestureWake2) {}

    fun onGestureWakeUpdate(item: BleGestureWake) {}

    fun onHIDState(state: Int) {}

    fun onHIDValueChange(value: Int) {}

    fun onHanBaoVibrationStateChange(value: Int) {}

    fun onHourSystemUpdate(hourSystem: Int) {}

    /** The one-argument form reports a failed or refused binding; it hands on to the full form. */
    fun onIdentityCreate(status: Boolean) = onIdentityCreate(status, null)

    /**
     * Empty by default. Overriding only this form catches both calls, because the one-argument
     * form forwards here with bleDeviceInfo set to null, which is why the parameter is nullable.
     * Overriding the one-argument form instead stops that forwarding unless the override calls the
     * default.
     */
    fun onIdentityCreate(create: Boolean, bleDeviceInfo: BleDeviceInfo?) {}

    fun onIdentityDelete(success: Boolean) {}

    fun onIdentityDeleteByDevice(success: Boolean) {}

    fun onIncomingCallRingUpdate(value: Int) {}

    fun onIncomingCallStatus(status: Int) {}

    /**
     * Love-tap users have no add event here. An update carries the whole BleLoveTapUser, and a
     * delete carries only its id.
     */
    fun onLoveTapUpdate(item: BleLoveTap) {}

    fun onLoveTapUserDelete(id: Int) {}

    fun onLoveTapUserUpdate(item: BleLoveTapUser) {}

    /**
     * Follows the same add, delete-by-id and update pattern as the alarm events, with
     * BleMedicationAlarm items.
     */
    fun onMedicationAlarmAdd(item: BleMedicationAlarm) {}

    fun onMedicationAlarmDelete(id: Int) {}

    fun onMedicationAlarmUpdate(item: BleMedicationAlarm) {}

    /**
     * Medication reminders have update and delete-by-id events but no add event.
     */
    fun onMedicationReminderDelete(id: Int) {}

    fun onMedicationReminderUpdate(item: BleMedicationReminder) {}

    fun onNaviInfoUpdate(naviInfo: BleNaviInfo) {}

    fun onNoDisturbUpdate(item: BleNoDisturbSettings) {}

    fun onNotificationLightScreenSetUpdate(value: Int) {}

    fun onNotificationSettings2Update(item: BleNotificationSettings2) {}

    fun onOTA(end: Boolean) {}

    fun onPowerSaveModeState(value: Int) {}

    fun onPowerSaveModeStateChange(value: Int) {}

    /**
     * Takes no argument, unlike onReadQiblaSettings, so a receiver that needs the new values has
     * to read them again.
     */
    fun onQiblaSettingsUpdate() {}

    /**
     * Batched reads arrive as lists. The type allows an empty list, so an override should handle
     * one without assuming a first element.
     */
    fun onReadActivity(list: List<BleActivity>) {}

    fun onReadActivityDetail(item: BleActivityDetail) {}

    fun onReadAlarm(array: List<BleAlarm>) {}

    fun onReadAlipayBindInfo(list: List<BleAlipayBindInfo>) {}

    fun onReadAlipaySettings(settings: BleAlipaySettings) {}

    /**
     * The app list arrives wrapped in BleAppInfoList. Entries whose mInstalled is 1 are on the
     * watch.
     */
    fun onReadAppInfoList(list: BleAppInfoList) {}

    fun onReadAvgHeartRate(array: List<BleAvgHeartRate>) {}

    fun onReadBAC(list: List<BleBAC>) {}

    /**
     * The flag decides how BleBacCalibration's fields are read. On UPDATE, value1 holds the
     * calibration stage. On READ, value2 to value5 hold the two calibration points.
     */
    fun onReadBacCalibration(bleBacCalibration: BleBacCalibration, bleKeyFlag: BleKeyFlag) {}

    fun onReadBacklight(value: Int) {}

    fun onReadBleAddress(address: String) {}

    fun onReadBleHrv(array: List<BleHrv>) {}

    fun onReadBleLogText(list: List<BleLogText>) {}

    fun onReadBloodGlucose(list: List<BleBloodGlucose>) {}

    fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings) {}

    fun onReadBloodOxygen(list: List<BleBloodOxygen>) {}

    fun onReadBloodPressure(array: List<BleBloodPressure>) {}

    fun onReadBloodPressureCalibration(item: BleBloodPressureCalibration) {}

    fun onReadBodyStatus(list: List<BleBodyStatus>) {}

    fun onReadCalorieIntake(array: List<BleCalorieIntake>) {}

    fun onReadCaloriesGoal(value: Int) {}

    fun onReadCheckInEveryDay(item: BleCheckInEveryDay) {}

    fun onReadClassicBluetoothState(state: Int) {}

    fun onReadCoachingIds(state: BleCoachingIds) {}

    fun onReadDateFormat(format: Int) {}

    fun onReadDeviceFile(bleDeviceFile: BleDeviceFile) {}

    fun onReadDeviceInfo(item: BleDeviceInfo) {}

    fun onReadDeviceInfo2(item: BleDeviceInfo2) {}

    fun onReadDeviceLanguages(languages: BleDeviceLanguages) {}

    fun onReadDistanceGoal(value: Int) {}

    fun onReadDoubleScreenSettings(item: BleDoubleScreenSettings) {}

    fun onReadDrinkWater(settings: BleDrinkWaterSettings) {}

    fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings) {}

    fun onReadEarphoneCall(value: Int) {}

    fun onReadEarphoneInfo(item: BleEarphoneInfo) {}

    fun onReadEarphoneKey(item: BleEarphoneKey) {}

    fun onReadEarphonePower(item: BleEarphonePower) {}

    fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings) {}

    fun onReadEarphoneState(item: BleEarphoneState) {}

    fun onReadEcg(list: List<BleEcg>) {}

    fun onReadEcgSettings(settings: BleEcgSettings) {}

    fun onReadFallSet(value: Int) {}

    fun onReadFilePath(item: BleFilePath) {}

    fun onReadFirmwareVersion(version: String) {}

    fun onReadFoodBalance(list: List<BleFoodBalance>) {}

    fun onReadGestureWake(item: BleGestureWake) {}

    fun onReadGestureWake2(item: BleGestureWake2) {}

    fun onReadGirlCareMonthly(item: BleGirlCareMonthly) {}

    fun onReadGirlCareSettings(item: BleGirlCareSettings) {}

    fun onReadGoMoreSettings(item: BleGoMoreSettings) {}

    fun onReadGpsFirmwareVersion(version: String) {}

    fun onReadHanBaoSettings(item: BleHanBaoSettings) {}

    fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) {}

    fun onReadHeartRate(array: List<BleHeartRate>) {}

    fun onReadHourSystem(value: Int) {}

    fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings) {}

    fun onReadIncomingCallRing(value: Int) {}

    fun onReadLanguage(value: Int) {}

    fun onReadLanguagePackVersion(item: BleLanguagePackVersion) {}

    fun onReadLocation(list: List<BleLocation>) {}

    fun onReadLoveTapUser(array: List<BleLoveTapUser>) {}

    fun onReadMatchRecord(list: List<BleMatchRecord>) {}

    fun onReadMatchRecord2(list: List<BleMatchRecord2>) {}

    fun onReadMedicationAlarm(array: List<BleMedicationAlarm>) {}

    fun onReadMedicationReminder(array: List<BleMedicationReminder>) {}

    fun onReadMindStatus(list: List<BleMindStatus>) {}

    fun onReadMtkOtaMeta() {}

    fun onReadNetworkFirmwareVersion(version: String) {}

    fun onReadNoDisturb(item: BleNoDisturbSettings) {}

    fun onReadNotificationLightScreenSet(value: Int) {}

    fun onReadNotificationSettings2(item: BleNotificationSettings2) {}

    fun onReadPower(power: Int) {}

    fun onReadPressure(array: List<BlePressure>) {}

    fun onReadPressureTimingMeasurement(item: BlePressureTimingMeasurement) {}

    fun onReadQiblaSettings(item: BleQiblaSettings) {}

    fun onReadRingVibrationSet(item: BleRingVibrationSettings) {}

    fun onReadRri(array: List<BleRri>) {}

    fun onReadSDCardInfo(item: BleSDCardInfo) {}

    fun onReadSOSSettings(item: BleSOSSettings) {}

    fun onReadScreenBrightnessSet(value: Int) {}

    fun onReadSedentariness(item: BleSedentarinessSettings) {}

    fun onReadSleep(array: List<BleSleep>) {}

    fun onReadSleepGoal(value: Int) {}

    fun onReadSleepQuality(item: BleSleepQuality) {}

    /**
     * Passes the unparsed bytes, unlike onReadSleep, which delivers a list of BleSleep entries.
     */
    fun onReadSleepRaw(data: ByteArray) {}

    fun onReadSosCallLog(list: List<BleSosCallLog>) {}

    fun onReadSosContact(item: BleSosContact) {}

    fun onReadSportDurationGoal(value: Int) {}

    fun onReadStandbyWatchFaceSet(item: BleStandbyWatchFaceSet) {}

    fun onReadStepGoal(value: Int) {}

    /**
     * Overloaded by argument type. The list form carries stock entries, and the Boolean form
     * carries only the isSupport flag. Each overload must be overridden on its own.
     */
    fun onReadStock(list: List<BleStock>) {}

    fun onReadStock(isSupport: Boolean) {}

    fun onReadTemperature(list: List<BleTemperature>) {}

    fun onReadTemperatureUnit(value: Int) {}

    fun onReadTuyaKey(tuyaKey: BleTuyaKey) {}

    fun onReadUiPackVersion(item: String) {}

    fun onReadUnit(value: Int) {}

    fun onReadUserProfile(item: BleUserProfile) {}

    fun onReadWatchFaceId(item: BleWatchFaceId) {}

    fun onReadWatchFaceIndex(item: BleWatchFaceIndex) {}

    fun onReadWatchFaceSwitch(value: Int) {}

    fun onReadWatchPassword(item: BleSettingWatchPassword) {}

    fun onReadWeatherRealTime(offline: Boolean) {}

    fun onReadWorkout(array: List<BleWorkout>) {}

    fun onReadWorkout2(list: List<BleWorkout2>) {}

    fun onReadWorldClock(list: List<BleWorldClock>) {}

    fun onRealTimeMeasurement(item: BleRealTimeMeasurement) {}

    fun onReceiveGSensorMotion(motion: List<BleGSensorMotion>) {}

    fun onReceiveGSensorRaw(raw: List<BleGSensorRaw>) {}

    fun onReceiveGSensorSHSY(list: List<BleGSensorSHSY>) {}

    fun onReceiveHRRaw(raw: List<BleHRRaw>) {}

    fun onReceiveLocationGga(locationGga: BleLocationGga) {}

    fun onReceiveLocationGsv(locationGsv: List<BleLocationGsv>) {}

    fun onReceiveMusicCommand(musicCommand: MusicCommand) {}

    fun onReceivePpgSHSY(list: List<BlePpgSHSY>) {}

    fun onReceiveRealtimeLog(item: BleRealtimeLog) {}

    /**
     * RecordPacketReceiveAction calls this once for each packet. Nothing in this interface joins
     * packets into a whole recording.
     */
    fun onReceiveRecordPacket(item: BleRecordPacket) {}

    fun onRequestAgpsPrerequisite() {}

    fun onRequestLocation(id: Int) {}

    fun onRingVibrationSetUpdate(item: BleRingVibrationSettings) {}

    fun onSOSSettingsUpdate(item: BleSOSSettings) {}

    fun onScreenBrightnessSetUpdate(value: Int) {}

    fun onSessionStateChange(connected: Boolean) {}

    fun onSosContactUpdate(item: BleSosContact) {}

    fun onSportEndNotifyUpdate(value: Int) {}

    fun onStandbyWatchFaceSetUpdate(item: BleStandbyWatchFaceSet) {}

    fun onStockDelete(id: Int) {}

    /** The four-argument form carries no key; it hands on to the full form with the key being streamed. */
    fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int) =
        onStreamProgress(status, errorCode, total, completed, BleConnector.mStreamKey)

    /**
     * Override this form to catch every progress report. The four-argument form forwards here and
     * fills key from BleConnector.mStreamKey at the moment of the call, so key reflects whatever
     * stream the connector holds then. A receiver that turns completed and total into a percentage
     * must guard against a total of 0. For example, 256 completed of 1024 gives 25.
     */
    fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {}

    /**
     * The result comes as a BleKey rather than a Boolean, alongside day.
     */
    fun onSyncData(day: Int, result: BleKey) {}

    fun onTimeUpdate() {}

    fun onUpdateAppSportState(state: BleAppSportState) {}

    fun onUpdateBAC(item: BleBAC) {}

    fun onUpdateBloodPressure(bloodPressure: BleBloodPressure) {}

    /**
     * A single measurement arrives here one at a time, while onReadHeartRate delivers the same
     * BleHeartRate type as a list. The temperature, blood-pressure and BAC events follow the same
     * split.
     */
    fun onUpdateHeartRate(heartRate: BleHeartRate) {}

    fun onUpdateTemperature(temperature: BleTemperature) {}

    fun onUpdateWatchFaceSwitch(success: Boolean) {}

    fun onVibrationUpdate(since: Int) {}

    fun onWatchFaceIdUpdate(success: Boolean) {}

    fun onWatchFaceIndexCreate(success: Boolean) {}

    /**
     * Delivers the whole BleWatchFaceIndex, while onWatchFaceIndexCreate reports only a Boolean.
     */
    fun onWatchFaceIndexUpdate(item: BleWatchFaceIndex) {}

    fun onWatchPasswordUpdate(item: BleSettingWatchPassword) {}

    /**
     * Carries only the id, so a receiver must map it to the BleWorldClock entries it got from
     * onReadWorldClock.
     */
    fun onWorldClockDelete(id: Int) {}

    /**
     * Carries a single raw byte rather than an entity. This interface does not define how that
     * byte is coded.
     */
    fun onXModem(value: Byte) {}
}
