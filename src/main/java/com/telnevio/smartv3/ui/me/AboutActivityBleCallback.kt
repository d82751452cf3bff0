/*
 * Receives events from a Bluetooth LE watch library through the BleHandleCallback interface, and
 * acts on only one of them itself: a file read back from the device. When a file arrives, the code
 * checks which activity is on top of the app's stack and logs the result. It passes the file to
 * processDeviceFile only when AboutActivity is in front. Every other override hands its arguments,
 * unchanged and in the same order, to the interface's own default implementation through super.
 * The class has no fields, so its methods share no state and need no particular call order.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothDevice
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.util.processDeviceFile
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleHandleCallback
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
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceIndex
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorldClock

/**
 * Built with no constructor arguments and no setup. Whether a file is processed depends only on
 * the activity stack at the moment a callback fires, not on anything stored in this object.
 */
class AboutActivityBleCallback  : BleHandleCallback {



    /**
     * The command key, its flag and the success outcome reach only the default handler. A reply
     * with success false therefore triggers no extra retry or message in this class.
     */
    override fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {
        super.onCommandReply(command, status, success)

    }


    /**
     * Does not call super, so the interface's default for this event is skipped entirely. The
     * outcome rests on the foreground check alone. Example: with AboutActivity on top, the log
     * shows "onReadDeviceFile -> isTop:true" and the file goes to processDeviceFile. With any
     * other activity on top, the log shows false and the file goes nowhere from here.
     */
    override fun onReadDeviceFile(bleDeviceFile: BleDeviceFile) {
        // Only handle the file while the about screen is in front
        val isTop = ActivityUtils.getTopActivity() is AboutActivity
        // Logged before the branch, so the log records every file that arrives, including files
        // dropped because another screen was in front.
        LogUtils.d("onReadDeviceFile -> isTop:" + isTop)
        if (isTop) {
            // Called directly inside the callback, so processDeviceFile runs on the same thread
            // that delivered this event.
            processDeviceFile(bleDeviceFile)
        }

    }

    /**
     * The device object is not stored, so no later callback in this class can refer back to the
     * connected device.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
    }

    /**
     * True and false take the same path. No connecting or progress state is kept here.
     */
    override fun onDeviceConnecting(isConnecting: Boolean) {
        super.onDeviceConnecting(isConnecting)

    }

    /**
     * A timed-out command is neither retried nor reported by this class; only the key and flag are
     * passed on.
     */
    override fun onCommandSendTimeout(command: BleKey, status: BleKeyFlag) {
        super.onCommandSendTimeout(command, status)
    }

    /**
     * Connection state is not cached here. For that reason, onReadDeviceFile does not check for a
     * live session before processing a file.
     */
    override fun onSessionStateChange(connected: Boolean) {
        super.onSessionStateChange(connected)
    }


    /**
     * Each navigation update is passed on as one object. No field keeps the previous one, so
     * nothing is compared or merged between updates.
     */
    override fun onNaviInfoUpdate(naviInfo: BleNaviInfo) {
        super.onNaviInfoUpdate(naviInfo)
    }

    override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData) {
        super.onBleThirdPartyDataUpdate(data)
    }

    override fun onHIDValueChange(value: Int) {
        super.onHIDValueChange(value)
    }

    /**
     * This class adds no action of its own for either a start or a stop request.
     */
    override fun onFindPhone(start: Boolean) {
        super.onFindPhone(start)
    }

    override fun onCameraStateChange(value: Int) {
        super.onCameraStateChange(value)
    }

    /**
     * The flag is not inspected here, so a failed response takes the same path whatever its flag
     * value is.
     */
    override fun onCameraResponse(success: Boolean, flag: Int) {
        super.onCameraResponse(success, flag)
    }

    override fun onMedicationAlarmAdd(item: BleMedicationAlarm) {
        super.onMedicationAlarmAdd(item)
    }

    override fun onMedicationAlarmUpdate(item: BleMedicationAlarm) {
        super.onMedicationAlarmUpdate(item)
    }

    /**
     * The id is not checked against any stored alarm list, since this class holds none.
     */
    override fun onMedicationAlarmDelete(id: Int) {
        super.onMedicationAlarmDelete(id)
    }

    override fun onMedicationReminderUpdate(item: BleMedicationReminder) {
        super.onMedicationReminderUpdate(item)
    }

    override fun onMedicationReminderDelete(id: Int) {
        super.onMedicationReminderDelete(id)
    }

    override fun onNoDisturbUpdate(item: BleNoDisturbSettings) {
        super.onNoDisturbUpdate(item)
    }

    override fun onStandbyWatchFaceSetUpdate(item: BleStandbyWatchFaceSet) {
        super.onStandbyWatchFaceSetUpdate(item)
    }

    override fun onSOSSettingsUpdate(item: BleSOSSettings) {
        super.onSOSSettingsUpdate(item)
    }

    override fun onSosContactUpdate(item: BleSosContact) {
        super.onSosContactUpdate(item)
    }

    override fun onCheckInEveryDayUpdate(item: BleCheckInEveryDay) {
        super.onCheckInEveryDayUpdate(item)
    }

    override fun onEarphoneCallUpdate(value: Int) {
        super.onEarphoneCallUpdate(value)
    }

    override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings) {
        super.onEarphoneAncSettingsUpdate(settings)
    }

    override fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey) {
        super.onEarphoneKeyUpdate(earphoneKey)
    }

    /**
     * The item is nullable and is forwarded as it arrives, with no null check in this class.
     */
    override fun onIdentityCreate(success: Boolean, item: BleDeviceInfo?) {
        super.onIdentityCreate(success, item)
    }

    override fun onIdentityDelete(success: Boolean) {
        super.onIdentityDelete(success)
    }

    override fun onIdentityDeleteByDevice(success: Boolean) {
        super.onIdentityDeleteByDevice(success)
    }

    override fun onIncomingCallStatus(status: Int) {
        super.onIncomingCallStatus(status)
    }

    override fun onDeviceSMSQuickReply(sms: BleSMSQuickReply) {
        super.onDeviceSMSQuickReply(sms)
    }

    /**
     * Progress, total and index are forwarded as raw numbers. No percentage is computed here, so a
     * total of zero causes no division in this class.
     */
    override fun onStreamProgress(status: Boolean, progress: Int, total: Int, index: Int, command: BleKey) {
        super.onStreamProgress(status, progress, total, index, command)
    }

    override fun onAlarmAdd(item: BleAlarm) {
        super.onAlarmAdd(item)
    }

    override fun onAlarmUpdate(item: BleAlarm) {
        super.onAlarmUpdate(item)
    }

    /**
     * The deleted id is passed on without any local lookup or removal.
     */
    override fun onAlarmDelete(id: Int) {
        super.onAlarmDelete(id)
    }

    override fun onAppOpUpdate(item: BleAppOp) {
        super.onAppOpUpdate(item)
    }

    /**
     * Files arriving through this update callback are not given to processDeviceFile. Only files
     * delivered to onReadDeviceFile are processed, and only while AboutActivity is on top.
     */
    override fun onDeviceFileUpdate(item: BleDeviceFile) {
        super.onDeviceFileUpdate(item)
    }

    override fun onDeviceSportDataUpdate(item: BleDeviceSportData) {
        super.onDeviceSportDataUpdate(item)
    }

    override fun onUpdateHeartRate(heartRate: BleHeartRate) {
        super.onUpdateHeartRate(heartRate)
    }

    override fun onRealTimeMeasurement(item: BleRealTimeMeasurement) {
        super.onRealTimeMeasurement(item)
    }

    override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure) {
        super.onUpdateBloodPressure(bloodPressure)
    }

    override fun onUpdateTemperature(temperature: BleTemperature) {
        super.onUpdateTemperature(temperature)
    }

    /**
     * The path read here is not linked to any later onReadDeviceFile call. Each event is handled
     * on its own, with nothing carried over.
     */
    override fun onReadFilePath(item: BleFilePath) {
        super.onReadFilePath(item)
    }

    /**
     * The list is passed on without being iterated. An empty list and a long one take exactly the
     * same path here.
     */
    override fun onReadAlipayBindInfo(list: List<BleAlipayBindInfo>) {
        super.onReadAlipayBindInfo(list)
    }

    override fun onReadAlipaySettings(settings: BleAlipaySettings) {
        super.onReadAlipaySettings(settings)
    }

    override fun onReadAlarm(array: List<BleAlarm>) {
        super.onReadAlarm(array)
    }

    /**
     * The raw power value is forwarded without scaling or a range check.
     */
    override fun onReadPower(value: Int) {
        super.onReadPower(value)
    }

    override fun onReadBleHrv(array: List<BleHrv>) {
        super.onReadBleHrv(array)
    }

    override fun onReadWatchFaceId(item: BleWatchFaceId) {
        super.onReadWatchFaceId(item)
    }

    override fun onWatchFaceIdUpdate(success: Boolean) {
        super.onWatchFaceIdUpdate(success)
    }

    override fun onDoubleScreenSettingsUpdate(item: BleDoubleScreenSettings) {
        super.onDoubleScreenSettingsUpdate(item)
    }

    override fun onReadDoubleScreenSettings(item: BleDoubleScreenSettings) {
        super.onReadDoubleScreenSettings(item)
    }

    override fun onWatchFaceIndexCreate(success: Boolean) {
        super.onWatchFaceIndexCreate(success)
    }

    override fun onReadWatchFaceIndex(item: BleWatchFaceIndex) {
        super.onReadWatchFaceIndex(item)
    }

    override fun onWatchFaceIndexUpdate(item: BleWatchFaceIndex) {
        super.onWatchFaceIndexUpdate(item)
    }

    override fun onVibrationUpdate(since: Int) {
        super.onVibrationUpdate(since)
    }

    override fun onReadWatchFaceSwitch(value: Int) {
        super.onReadWatchFaceSwitch(value)
    }

    /**
     * The version string is passed on as received, with no parsing or comparison in this class.
     */
    override fun onReadUiPackVersion(item: String) {
        super.onReadUiPackVersion(item)
    }

    override fun onReadLanguagePackVersion(item: BleLanguagePackVersion) {
        super.onReadLanguagePackVersion(item)
    }

    override fun onPowerSaveModeState(value: Int) {
        super.onPowerSaveModeState(value)
    }

    override fun onPowerSaveModeStateChange(value: Int) {
        super.onPowerSaveModeStateChange(value)
    }

    override fun onReadLocation(list: List<BleLocation>) {
        super.onReadLocation(list)
    }

    override fun onReadLanguage(value: Int) {
        super.onReadLanguage(value)
    }

    override fun onReadUnit(value: Int) {
        super.onReadUnit(value)
    }

    override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings) {
        super.onReadEarphoneAncSettings(settings)

    }

    override fun onReadFirmwareVersion(item: String) {
        super.onReadFirmwareVersion(item)
    }


    override fun onReadEcgSettings(settings: BleEcgSettings) {
        super.onReadEcgSettings(settings)
    }



    override fun onReadGestureWake(item: BleGestureWake) {
        super.onReadGestureWake(item)
    }

    override fun onReadSleep(array: List<BleSleep>) {
        super.onReadSleep(array)
    }

    override fun onReadTuyaKey(item: BleTuyaKey) {
        super.onReadTuyaKey(item)
    }

    /**
     * Unlike the device-file callback, this one writes nothing to the log, so password reads leave
     * no trace from this class.
     */
    override fun onReadWatchPassword(item: BleSettingWatchPassword) {
        super.onReadWatchPassword(item)
    }

    override fun onReadTemperatureUnit(value: Int) {
        super.onReadTemperatureUnit(value)
    }

    /**
     * The list of heart-rate records is not read here, so record count and order have no effect in
     * this class.
     */
    override fun onReadHeartRate(array: List<BleHeartRate>) {
        super.onReadHeartRate(array)
    }

    override fun onReadBloodPressure(array: List<BleBloodPressure>) {
        super.onReadBloodPressure(array)
    }

    override fun onReadWorkout(array: List<BleWorkout>) {
        super.onReadWorkout(array)
    }

    override fun onReadWorkout2(list: List<BleWorkout2>) {
        super.onReadWorkout2(list)
    }

    override fun onReadMatchRecord(list: List<BleMatchRecord>) {
        super.onReadMatchRecord(list)
    }

    override fun onReadMatchRecord2(list: List<BleMatchRecord2>) {
        super.onReadMatchRecord2(list)
    }

    override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings) {
        super.onReadBloodOxyGenSettings(settings)
    }

    override fun onReadBloodOxygen(list: List<BleBloodOxygen>) {
        super.onReadBloodOxygen(list)
    }

    override fun onReadBodyStatus(list: List<BleBodyStatus>) {
        super.onReadBodyStatus(list)
    }

    override fun onReadClassicBluetoothState(state: Int) {
        super.onReadClassicBluetoothState(state)
    }

    override fun onReadSleepGoal(value: Int) {
        super.onReadSleepGoal(value)
    }

    override fun onReadCaloriesGoal(value: Int) {
        super.onReadCaloriesGoal(value)
    }

    override fun onReadSleepQuality(item: BleSleepQuality) {
        super.onReadSleepQuality(item)
    }

    override fun onCaloriesGoalUpdate(value: Int) {
        super.onCaloriesGoalUpdate(value)
    }

    override fun onNotificationLightScreenSetUpdate(value: Int) {
        super.onNotificationLightScreenSetUpdate(value)
    }

    override fun onRingVibrationSetUpdate(item: BleRingVibrationSettings) {
        super.onRingVibrationSetUpdate(item)
    }

    override fun onScreenBrightnessSetUpdate(value: Int) {
        super.onScreenBrightnessSetUpdate(value)
    }

    override fun onHIDState(state: Int) {
        super.onHIDState(state)
    }

    /**
     * Each byte is forwarded on its own. No transfer state is kept between successive calls, so
     * this class cannot detect gaps or repeats.
     */
    override fun onXModem(value: Byte) {
        super.onXModem(value)
    }

    override fun onClassicBluetoothStateChange(value: Int) {
        super.onClassicBluetoothStateChange(value)
    }

    override fun onReceivePpgSHSY(list: List<BlePpgSHSY>) {
        super.onReceivePpgSHSY(list)
    }

    override fun onReceiveGSensorSHSY(list: List<BleGSensorSHSY>) {
        super.onReceiveGSensorSHSY(list)
    }

    override fun onHourSystemUpdate(hourSystem: Int) {
        super.onHourSystemUpdate(hourSystem)
    }

    override fun onWorldClockDelete(id: Int) {
        super.onWorldClockDelete(id)
    }

    override fun onReadAppInfoList(list: BleAppInfoList) {
        super.onReadAppInfoList(list)
    }

    override fun onReadDateFormat(format: Int) {
        super.onReadDateFormat(format)
    }

    /**
     * Device info is not stored, so it is not available to onReadDeviceFile or to any other method
     * here.
     */
    override fun onReadDeviceInfo(item: BleDeviceInfo) {
        super.onReadDeviceInfo(item)
    }

    override fun onReadDeviceLanguages(languages: BleDeviceLanguages) {
        super.onReadDeviceLanguages(languages)
    }

    override fun onUpdateBAC(item: BleBAC) {
        super.onUpdateBAC(item)
    }

    override fun onReadBacklight(value: Int) {
        super.onReadBacklight(value)
    }

    override fun onReadCoachingIds(state: BleCoachingIds) {
        super.onReadCoachingIds(state)
    }

    override fun onReceiveRealtimeLog(item: BleRealtimeLog) {
        super.onReceiveRealtimeLog(item)
    }

    override fun onRequestAgpsPrerequisite() {
        super.onRequestAgpsPrerequisite()
    }

    override fun onRequestLocation(id: Int) {
        super.onRequestLocation(id)
    }

    override fun onDeviceRequestAGpsFile(name: String) {
        super.onDeviceRequestAGpsFile(name)
    }

    override fun onReceiveLocationGsv(list: List<BleLocationGsv>) {
        super.onReceiveLocationGsv(list)
    }

    override fun onReceiveLocationGga(item: BleLocationGga) {
        super.onReceiveLocationGga(item)
    }

    override fun onReceiveRecordPacket(item: BleRecordPacket) {
        super.onReceiveRecordPacket(item)
    }

    override fun onGestureWakeUpdate(item: BleGestureWake) {
        super.onGestureWakeUpdate(item)
    }

    /**
     * Takes no arguments. The event carries no data for this class to check or keep.
     */
    override fun onTimeUpdate() {
        super.onTimeUpdate()
    }

    override fun onUpdateAppSportState(state: BleAppSportState) {
        super.onUpdateAppSportState(state)
    }

    override fun onUpdateWatchFaceSwitch(success: Boolean) {
        super.onUpdateWatchFaceSwitch(success)
    }

    override fun onWatchPasswordUpdate(item: BleSettingWatchPassword) {
        super.onWatchPasswordUpdate(item)
    }

    override fun onNotificationSettings2Update(item: BleNotificationSettings2) {
        super.onNotificationSettings2Update(item)
    }

    override fun onReadNotificationSettings2(item: BleNotificationSettings2) {
        super.onReadNotificationSettings2(item)
    }

    override fun onReadStock(isSupport: Boolean) {
        super.onReadStock(isSupport)
    }

    /**
     * The offline flag is not inspected here; both values lead to the same super call.
     */
    override fun onReadWeatherRealTime(offline: Boolean) {
        super.onReadWeatherRealTime(offline)
    }

    override fun onReadSDCardInfo(item: BleSDCardInfo) {
        super.onReadSDCardInfo(item)
    }

    override fun onReadFallSet(value: Int) {
        super.onReadFallSet(value)
    }

    override fun onReadNotificationLightScreenSet(value: Int) {
        super.onReadNotificationLightScreenSet(value)
    }

    override fun onReadSportDurationGoal(value: Int) {
        super.onReadSportDurationGoal(value)
    }


    override fun onBacklightUpdate(value: Int) {
        super.onBacklightUpdate(value)
    }

    override fun onReadWorldClock(list: List<BleWorldClock>) {
        super.onReadWorldClock(list)
    }

    override fun onFactoryTestUpdate(item: BleFactoryTest) {
        super.onFactoryTestUpdate(item)
    }

    override fun onReadDrinkWater(settings: BleDrinkWaterSettings) {
        super.onReadDrinkWater(settings)
    }

    override fun onReadNoDisturb(item: BleNoDisturbSettings) {
        super.onReadNoDisturb(item)
    }

    override fun onReadHanBaoSettings(item: BleHanBaoSettings) {
        super.onReadHanBaoSettings(item)
    }

    override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings) {
        super.onReadHrMonitoringSettings(settings)
    }

    override fun onReadStandbyWatchFaceSet(item: BleStandbyWatchFaceSet) {
        super.onReadStandbyWatchFaceSet(item)
    }

    override fun onReadSedentariness(item: BleSedentarinessSettings) {
        super.onReadSedentariness(item)
    }

    override fun onReadSOSSettings(item: BleSOSSettings) {
        super.onReadSOSSettings(item)
    }

    override fun onReadSosContact(item: BleSosContact) {
        super.onReadSosContact(item)
    }

    override fun onReadEarphoneCall(value: Int) {
        super.onReadEarphoneCall(value)
    }

    override fun onReadEarphoneKey(item: BleEarphoneKey) {
        super.onReadEarphoneKey(item)
    }

    override fun onReadGestureWake2(item: BleGestureWake2) {
        super.onReadGestureWake2(item)
    }

    override fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) {
        super.onReadHanBaoVibration(list)
    }

    override fun onReadSosCallLog(list: List<BleSosCallLog>) {
        super.onReadSosCallLog(list)
    }

    override fun onReadCheckInEveryDay(item: BleCheckInEveryDay) {
        super.onReadCheckInEveryDay(item)
    }

    override fun onReadEarphoneState(item: BleEarphoneState) {
        super.onReadEarphoneState(item)
    }

    override fun onReadIncomingCallRing(value: Int) {
        super.onReadIncomingCallRing(value)
    }

    /**
     * The array is passed by reference, so the default handler receives the very bytes the library
     * delivered, not a copy.
     */
    override fun onReadSleepRaw(data: ByteArray) {
        super.onReadSleepRaw(data)
    }

    override fun onReadCalorieIntake(array: List<BleCalorieIntake>) {
        super.onReadCalorieIntake(array)
    }

    override fun onReadAvgHeartRate(array: List<BleAvgHeartRate>) {
        super.onReadAvgHeartRate(array)
    }

    override fun onReadRingVibrationSet(item: BleRingVibrationSettings) {
        super.onReadRingVibrationSet(item)
    }

    override fun onReadBleLogText(list: List<BleLogText>) {
        super.onReadBleLogText(list)
    }

    /**
     * The day and the resulting key are forwarded without being recorded. Nothing here tracks
     * which days have already been synced.
     */
    override fun onSyncData(day: Int, result: BleKey) {
        super.onSyncData(day, result)
    }

    override fun onReceiveHRRaw(raw: List<BleHRRaw>) {
        super.onReceiveHRRaw(raw)
    }

    override fun onReceiveGSensorRaw(raw: List<BleGSensorRaw>) {
        super.onReceiveGSensorRaw(raw)
    }

    override fun onReceiveGSensorMotion(motion: List<BleGSensorMotion>) {
        super.onReceiveGSensorMotion(motion)
    }

    override fun onReadMindStatus(list: List<BleMindStatus>) {
        super.onReadMindStatus(list)
    }

    override fun onReadScreenBrightnessSet(value: Int) {
        super.onReadScreenBrightnessSet(value)
    }

    /**
     * The address string is not logged or kept by this class.
     */
    override fun onReadBleAddress(address: String) {
        super.onReadBleAddress(address)
    }

    override fun onReadNetworkFirmwareVersion(version: String) {
        super.onReadNetworkFirmwareVersion(version)
    }

    /**
     * Whether end is true or false, this class neither refreshes a screen nor resets any state.
     */
    override fun onOTA(end: Boolean) {
        super.onOTA(end)
    }

    /**
     * No parameters arrive, so the default handler gets nothing beyond the call itself.
     */
    override fun onReadMtkOtaMeta() {
        super.onReadMtkOtaMeta()
    }

    override fun onReadStepGoal(value: Int) {
        super.onReadStepGoal(value)
    }

    override fun onHanBaoVibrationStateChange(value: Int) {
        super.onHanBaoVibrationStateChange(value)
    }

    override fun onStockDelete(id: Int) {
        super.onStockDelete(id)
    }

    override fun onReadBloodGlucose(list: List<BleBloodGlucose>) {
        super.onReadBloodGlucose(list)
    }

    override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings) {
        super.onReadEarphoneSoundEffectsSettings(settings)
    }

    /**
     * The goal value is forwarded in whatever unit the device sends. No conversion happens here.
     */
    override fun onReadDistanceGoal(value: Int) {
        super.onReadDistanceGoal(value)
    }

    override fun onReadEarphonePower(item: BleEarphonePower) {
        super.onReadEarphonePower(item)
    }

    override fun onReadEcg(list: List<BleEcg>) {
        super.onReadEcg(list)
    }

    override fun onReadActivity(list: List<BleActivity>) {
        super.onReadActivity(list)
    }

    override fun onReadActivityDetail(item: BleActivityDetail) {
        super.onReadActivityDetail(item)
    }

    override fun onReadTemperature(list: List<BleTemperature>) {
        super.onReadTemperature(list)
    }

    override fun onReadBloodPressureCalibration(item: BleBloodPressureCalibration) {
        super.onReadBloodPressureCalibration(item)
    }

    override fun onReadPressure(array: List<BlePressure>) {
        super.onReadPressure(array)
    }

    override fun onReadBAC(list: List<BleBAC>) {
        super.onReadBAC(list)
    }

    override fun onReadDeviceInfo2(item: BleDeviceInfo2) {
        super.onReadDeviceInfo2(item)
    }

    /**
     * The list is forwarded untouched. No interval values are read or checked here.
     */
    override fun onReadRri(array: List<BleRri>) {
        super.onReadRri(array)
    }

    override fun onReadGoMoreSettings(item: BleGoMoreSettings) {
        super.onReadGoMoreSettings(item)
    }

    override fun onReadPressureTimingMeasurement(item: BlePressureTimingMeasurement) {
        super.onReadPressureTimingMeasurement(item)
    }

    override fun onReadMedicationAlarm(array: List<BleMedicationAlarm>) {
        super.onReadMedicationAlarm(array)
    }

    override fun onReadMedicationReminder(array: List<BleMedicationReminder>) {
        super.onReadMedicationReminder(array)
    }

    override fun onReadLoveTapUser(array: List<BleLoveTapUser>) {
        super.onReadLoveTapUser(array)
    }

    override fun onLoveTapUserUpdate(item: BleLoveTapUser) {
        super.onLoveTapUserUpdate(item)
    }

    /**
     * The id is forwarded with no local list to update, since this class keeps none.
     */
    override fun onLoveTapUserDelete(id: Int) {
        super.onLoveTapUserDelete(id)
    }

    override fun onLoveTapUpdate(item: BleLoveTap) {
        super.onLoveTapUpdate(item)
    }

    override fun onReadUserProfile(item: BleUserProfile) {
        super.onReadUserProfile(item)
    }

    override fun onReadQiblaSettings(item: BleQiblaSettings) {
        super.onReadQiblaSettings(item)
    }

    /**
     * The update arrives with no payload, so this class has nothing to check before calling super.
     */
    override fun onQiblaSettingsUpdate() {
        super.onQiblaSettingsUpdate()
    }

    override fun onReadGirlCareSettings(item: BleGirlCareSettings) {
        super.onReadGirlCareSettings(item)
    }

    override fun onReadGirlCareMonthly(item: BleGirlCareMonthly) {
        super.onReadGirlCareMonthly(item)
    }

    override fun onReadEarphoneInfo(item: BleEarphoneInfo) {
        super.onReadEarphoneInfo(item)
    }

    /**
     * Unlike most read callbacks, this one carries a BleKeyFlag alongside the item. Both are
     * forwarded together in the order received.
     */
    override fun onReadBacCalibration(item: BleBacCalibration, power: BleKeyFlag) {
        super.onReadBacCalibration(item, power)
    }

}
