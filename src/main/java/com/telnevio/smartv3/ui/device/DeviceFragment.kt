/*
 * Builds the row list once in onInitBaseLayoutAfter, keeps it in mItems, and redraws those same
 * rows in place through refreshItems rather than giving the adapter new ones. Each row comes from
 * an open factory method, so a subclass can swap one row, or change the whole list by overriding
 * getItems. Most rows are DeviceSettingItem instances given a title, a predicate that hides the
 * row and a lambda for the right-hand text. The helpers bound, onOff and count build those lambdas
 * so that no cached value shows while no watch is bound. One BleHandleCallback, registered after
 * the first refresh and removed in onDestroyView, calls refreshItems on each watch event it
 * handles.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ui.device.item.BacklightItem
import com.telnevio.smartv3.ui.device.item.BaseDeviceItem
import com.telnevio.smartv3.ui.device.item.DeviceSettingItem
import com.telnevio.smartv3.ui.device.item.DoubleClickScreenItem
import com.telnevio.smartv3.ui.device.item.IncomingCallItem
import com.telnevio.smartv3.ui.device.item.IncomingCallRingItem
import com.telnevio.smartv3.ui.device.item.MusicControlItem
import com.telnevio.smartv3.ui.device.item.NoDisturb2Item
import com.telnevio.smartv3.ui.device.item.NoDisturbItem
import com.telnevio.smartv3.ui.device.item.NoiseFitGridItem
import com.telnevio.smartv3.ui.device.item.SOSManagerItem
import com.telnevio.smartv3.ui.device.item.SplitLine4DPItem
import com.telnevio.smartv3.ui.device.item.StandbyWatchFaceItem
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.getOnOffText
import com.telnevio.smartv3.util.switchStateText
import com.telnevio.smartv3.util.toDisplayText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleNoDisturbSettings
import extensions.toInt
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleWashSettings

/**
 * The device tab: one row per watch setting ([getItems]), each showing the bound watch's value from
 * BleCache and hidden where the watch lacks the feature. Rows that have a screen open it. The rows
 * are refreshed when the watch connects, is bound or unbound, and when the tab is shown again.
 */
open class DeviceFragment : BaseDSLRecyclerFragment() {

    /**
     * Empty until onInitBaseLayoutAfter fills it, so a refreshItems call before then changes
     * nothing.
     */
    private var mItems: List<DslAdapterItem> = listOf()

    /**
     * Each handler below ignores its arguments and redraws all rows rather than the one affected,
     * so handling another watch event needs only one more override calling refreshItems.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            refreshItems()
        }

        // Refreshes whatever create says; the rows read isBound themselves, so the flag is not
        // needed here.
        override fun onIdentityCreate(create: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            refreshItems()
        }

        override fun onIdentityDelete(success: Boolean) {
            refreshItems()
        }

        // An unbinding started on the watch itself refreshes the rows just like one requested from
        // the unpair row.
        override fun onIdentityDeleteByDevice(success: Boolean) {
            refreshItems()
        }

        override fun onReadDeviceInfo(item: BleDeviceInfo) {
            refreshItems()
        }

        // A setting the watch changed itself, or answered without a reader of its own.
        override fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {
            refreshItems()
        }

        // These three events feed the power-save, time-format and shock rows, which read
        // POWER_SAVE_MODE, HOUR_SYSTEM and VIBRATION from BleCache.
        override fun onPowerSaveModeStateChange(value: Int) {
            refreshItems()
        }

        override fun onHourSystemUpdate(hourSystem: Int) {
            refreshItems()
        }

        override fun onVibrationUpdate(since: Int) {
            refreshItems()
        }
    }

    override fun layoutId() = R.layout.device_fragment

    override fun refreshLayoutId() = R.id.device_recycler

    override fun recyclerViewId() = R.id.device_recycler

    /** The rows of the tab, top to bottom. */
    open fun getItems(): List<DslAdapterItem> = listOf(
        getInfoItem(), SplitLine4DPItem(), NoiseFitGridItem(), SplitLine4DPItem(),
        getIncomingCallItem(), getIncomingCallRingItem(), getMusicControlItem(), getAlarmItem(),
        getNoDisturbItem(), getNoDisturb2Item(), getDoubleClickScreenItem(), getSOSItem(),
        getMedicationAlarmItem(), getSedentarinessItem(), getDrinkWaterItem(), getBloodOxyGenItem(),
        getWashItem(), getDateFormatItem(), getTimeFormatItem(), getShockSettingsItem(), getBackLightItem(),
        getGestureWakeItem(), getWearWayItem(), getHrMonitoringItem(), getTempMonitoringItem(),
        getGameSettingsItem(), getFindWatchItem(), getRecordingItem(), getGirlCareItem(), getRemoteCameraItem(),
        getLanguageItem(), getAGPSUpgradeItem(), getMacQrcodeItem(), getStockMarketItem(), getWorldClockItem(),
        getContactItem(), getAppStoreItem(), getWatchPasswordItem(), getPowerSaveModeItem(), getStandbySetItem(),
        getStandbyWatchFaceItem(), getNucleicAcidCodeItem(), getMyCardCodeItem(), getReceiptCodeItem(),
        getMultiDeviceItem(), getUnpairItem()
    )

    /**
     * Order matters: the rows get their values before the adapter shows them, and the callback is
     * registered only once mItems holds the built list, so no event refreshes a half-built list.
     */
    override fun onInitBaseLayoutAfter() {
        mItems = getItems()
        refreshItems()
        dslAdapter.resetItem(mItems)
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Catches changes made while another screen, such as one a row opened, was in front.
     */
    override fun onResume() {
        super.onResume()
        refreshItems()
    }

    /**
     * Removed before the view goes away, so later watch events do not redraw rows of a destroyed
     * view.
     */
    override fun onDestroyView() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroyView()
    }

    /** Re-reads every row's value and hidden state. */
    fun refreshItems() {
        // Rows that are not a BaseDeviceItem are skipped by the safe cast and keep what they were
        // built with.
        mItems.forEach { (it as? BaseDeviceItem)?.initView() }
    }

    /** The row opens [screen] when clicked. */
    protected fun DslAdapterItem.opens(screen: Class<out Activity>, arg1: Int = 0): DslAdapterItem {
        // The screen gets arg1 under the extra key mArg1, 0 unless given; only the remote camera
        // row passes 1. Any click handler set before is replaced.
        itemClick = { startActivity(Intent(requireActivity(), screen).putExtra("mArg1", arg1)) }
        // Returns the same item, so the call chains straight after a constructor.
        return this
    }

    /**
     * While unbound, value is not evaluated at all, so BleCache is not read and the row's text is
     * an empty string.
     */
    private fun bound(value: () -> CharSequence): CharSequence = if (BleConnector.isBound()) value() else ""

    /**
     * For settings cached as a plain int: the number is handed to switchStateText for the on/off
     * text.
     */
    private fun onOff(key: BleKey): CharSequence = bound { switchStateText(BleCache.getInt(key)) }

    /**
     * Shows how many entities of clazz BleCache lists under key; with three alarms cached, the
     * alarm row shows toDisplayText(3).
     */
    private fun count(key: BleKey, clazz: Class<*>): CharSequence = bound { toDisplayText(BleCache.getList(key, clazz).size) }

    /**
     * The bound watch's name, or nothing while none is bound. A tap binds a watch (AddDeviceActivity,
     * request 1) while none is bound, else opens the bound watches (MultiDeviceManagerActivity).
     */
    open fun getInfoItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_info, { false }, { bound { BleCache.mBleName } }).apply {
            // Set directly rather than through opens, because the target is chosen from isBound at
            // click time. The row's hidden predicate is false, so it is always shown.
            itemClick = {
                if (BleConnector.isBound()) startActivity(Intent(requireActivity(), MultiDeviceManagerActivity::class.java))
                else startActivityForResult(Intent(requireActivity(), AddDeviceActivity::class.java), 1)
            }
        }

    open fun getIncomingCallItem(): DslAdapterItem = IncomingCallItem().opens(NotificationSettingsActivity::class.java)

    /**
     * IncomingCallRingItem, MusicControlItem, SOSManagerItem and BacklightItem get no opens call,
     * so any tap handling they have is their own.
     */
    open fun getIncomingCallRingItem(): DslAdapterItem = IncomingCallRingItem()

    open fun getMusicControlItem(): DslAdapterItem = MusicControlItem()

    open fun getNoDisturbItem(): DslAdapterItem = NoDisturbItem().opens(NoDisturbSettingsActivity::class.java)

    open fun getNoDisturb2Item(): DslAdapterItem = NoDisturb2Item().opens(NoDisturbSettings2Activity::class.java)

    open fun getDoubleClickScreenItem(): DslAdapterItem = DoubleClickScreenItem().opens(DoubleClickSettingsActivity::class.java)

    open fun getSOSItem(): DslAdapterItem = SOSManagerItem()

    open fun getBackLightItem(): DslAdapterItem = BacklightItem()

    open fun getStandbyWatchFaceItem(): DslAdapterItem = StandbyWatchFaceItem().opens(StandbyWatchFaceSettingsActivity::class.java)

    open fun getAlarmItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_alarms, { !ProductManager.isAlarmSupported() }, { count(BleKey.ALARM, BleAlarm::class.java) })
            .opens(AlarmsActivity::class.java)

    /**
     * Reads the cached BleGestureWake2 through getObjectNotNull, and only while bound; its
     * mEnabled goes to switchStateText.
     */
    open fun getGestureWakeItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_gesture_wake, { !ProductManager.isGestureWake2Supported() },
            { bound { switchStateText(BleCache.getObjectNotNull(BleKey.GESTURE_WAKE2, BleGestureWake2::class.java).mEnabled) } })
            .opens(GestureWake2SettingsActivity::class.java)

    /**
     * Rows with only a title and a hidden predicate show no value text; these need nothing but a
     * bound watch.
     */
    open fun getFindWatchItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_find_watch, { !BleConnector.isBound() }).opens(FindWatchActivity::class.java)

    /**
     * The only row that passes a nonzero mArg1 to its screen.
     */
    open fun getRemoteCameraItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_remote_camera, { !BleConnector.isBound() }).opens(CameraActivity::class.java, 1)

    open fun getWorldClockItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_world_clock, { !ProductManager.isWorldClockSupported() }, { count(BleKey.WORLD_CLOCK, BleWorldClock::class.java) })
            .opens(WorldClockActivity::class.java)

    open fun getContactItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_contacts, { !BleConnector.isBound() }).opens(ContactListActivity::class.java)

    open fun getAppStoreItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_app_store, { !BleConnector.isBound() }).opens(AppStoreActivity::class.java)

    open fun getMultiDeviceItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_multi_device, { !BleConnector.isBound() }).opens(MultiDeviceManagerActivity::class.java)

    /** Asks the watch to drop its binding; its answer unbinds it and refreshes the rows. */
    open fun getUnpairItem(): DslAdapterItem =
        DeviceSettingItem(R.string.device_unpair, { !BleConnector.isBound() }).apply {
            // Sent straight away on tap, with no confirmation step.
            itemClick = { BleConnector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE) }
        }

    /**
     * Not part of getItems, so this row appears only where a subclass adds it.
     */
    open fun getAntiLostItem(): DslAdapterItem = DeviceSettingItem(R.string.device_anti_lost, { !ProductManager.isAntiLostSupported() }, { onOff(BleKey.ANTI_LOST) })

    open fun getMedicationAlarmItem(): DslAdapterItem = DeviceSettingItem(R.string.device_medication_alarm, { !ProductManager.isMedicationAlarmSupported() }, { count(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java) }).opens(MedicationAlarmsActivity::class.java)

    open fun getSedentarinessItem(): DslAdapterItem = DeviceSettingItem(R.string.device_sedentariness, { !ProductManager.isSedentarinessSupported() }, { bound { switchStateText(BleCache.getObjectNotNull(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java).mEnabled) } }).opens(SedentarinessSettingsActivity::class.java)

    open fun getDrinkWaterItem(): DslAdapterItem = DeviceSettingItem(R.string.device_drink_water, { !ProductManager.isDrinkWaterSupported() }, { bound { switchStateText(BleCache.getObjectNotNull(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java).mEnabled) } }).opens(DrinkWaterSettingsActivity::class.java)

    /**
     * Blood oxygen and heart-rate monitoring keep their switch inside mBleTimeRange, unlike the
     * other entities read here.
     */
    open fun getBloodOxyGenItem(): DslAdapterItem = DeviceSettingItem(R.string.device_blood_oxygen, { !ProductManager.isBloodOxygenSupported() }, { bound { switchStateText(BleCache.getObjectNotNull(BleKey.BLOOD_OXYGEN_SET, BleBloodOxyGenSettings::class.java).mBleTimeRange.mEnabled) } })

    open fun getWashItem(): DslAdapterItem = DeviceSettingItem(R.string.device_wash, { !ProductManager.isWashSupported() }, { bound { switchStateText(BleCache.getObjectNotNull(BleKey.WASH_SET, BleWashSettings::class.java).mEnabled) } }).opens(WashSettingsActivity::class.java)

    open fun getDateFormatItem(): DslAdapterItem = DeviceSettingItem(R.string.device_date_format, { !ProductManager.isDateFormatSupported() }, { bound { toDisplayText(BleCache.getInt(BleKey.DATE_FORMAT)) } })

    /**
     * Always shown; an hour system of 0 shows the 24-hour label and any other value the 12-hour
     * one.
     */
    open fun getTimeFormatItem(): DslAdapterItem = DeviceSettingItem(R.string.device_time_format, { false }, { bound { getString(if (BleCache.getInt(BleKey.HOUR_SYSTEM) == 0) R.string.device_24_hour else R.string.device_12_hour) } })

    /**
     * Always shown; the cached vibration number is shown through toDisplayText.
     */
    open fun getShockSettingsItem(): DslAdapterItem = DeviceSettingItem(R.string.device_shock, { false }, { bound { toDisplayText(BleCache.getInt(BleKey.VIBRATION)) } }).opens(ShockSettingsActivity::class.java)

    open fun getHrMonitoringItem(): DslAdapterItem = DeviceSettingItem(R.string.device_hr_monitoring, { !ProductManager.isHrMonitoringSupported() }, { bound { switchStateText(BleCache.getObjectNotNull(BleKey.HR_MONITORING, BleHrMonitoringSettings::class.java).mBleTimeRange.mEnabled) } })

    /**
     * A WEAR_WAY of 0 shows the left hand, any other value the right.
     */
    open fun getWearWayItem(): DslAdapterItem = DeviceSettingItem(R.string.device_wear_way, { !ProductManager.isWearWaySupported() }, { bound { getString(if (BleCache.getInt(BleKey.WEAR_WAY) == 0) R.string.device_left_hand else R.string.device_right_hand) } })

    open fun getTempMonitoringItem(): DslAdapterItem = DeviceSettingItem(R.string.device_temp_monitoring, { !ProductManager.isTemperatureDetectingSupported() }, { "" })

    open fun getGameSettingsItem(): DslAdapterItem = DeviceSettingItem(R.string.device_game_settings, { !ProductManager.isGameSupported() }, { "" })

    /**
     * A hidden predicate of true keeps this row out of view on every watch, although it stays in
     * getItems.
     */
    open fun getRecordingItem(): DslAdapterItem = DeviceSettingItem(R.string.device_recording, { true }, { "" })

    open fun getGirlCareItem(): DslAdapterItem = DeviceSettingItem(R.string.device_girl_care, { !ProductManager.isGirlCareSupported() }, { "" })

    open fun getLanguageItem(): DslAdapterItem = DeviceSettingItem(R.string.device_language, { !ProductManager.isLanguageSwitchRequired() }, { "" })

    /**
     * Hidden when the cached AGPS type is 0; any other type shows the row.
     */
    open fun getAGPSUpgradeItem(): DslAdapterItem = DeviceSettingItem(R.string.device_agps, { BleCache.mAGpsType == 0 }, { "" })

    /**
     * Shown only while bound, with the cached address as its text; it needs no bound wrapper
     * because the hidden predicate already requires a binding.
     */
    open fun getMacQrcodeItem(): DslAdapterItem = DeviceSettingItem(R.string.device_mac_qrcode, { !BleConnector.isBound() }, { BleCache.mBleAddress })

    /**
     * The stock and card-code rows open their screens even though their value text is empty.
     */
    open fun getStockMarketItem(): DslAdapterItem = DeviceSettingItem(R.string.device_stock, { !ProductManager.isSupportStock() }, { "" }).opens(StockActivity::class.java)

    open fun getWatchPasswordItem(): DslAdapterItem = DeviceSettingItem(R.string.device_watch_password, { !ProductManager.isWatchPasswordSupported() }, { bound { switchStateText(BleCache.getObjectNotNull(BleKey.SET_WATCH_PASSWORD, BleSettingWatchPassword::class.java).mEnabled) } }).opens(WatchPasswordActivity::class.java)

    /**
     * Power save and standby are plain int switches read through onOff.
     */
    open fun getPowerSaveModeItem(): DslAdapterItem = DeviceSettingItem(R.string.device_power_save, { !ProductManager.isPowerSaveModeSupported() }, { onOff(BleKey.POWER_SAVE_MODE) })

    open fun getStandbySetItem(): DslAdapterItem = DeviceSettingItem(R.string.device_standby, { !ProductManager.isStandbySupported() }, { onOff(BleKey.STANDBY_SET) })

    /**
     * Same always-true hidden predicate as the recording row.
     */
    open fun getNucleicAcidCodeItem(): DslAdapterItem = DeviceSettingItem(R.string.device_nucleic_acid_code, { true }, { "" })

    /**
     * Hidden when getMyCardCodeMaxCount returns 0; any positive count shows the row.
     */
    open fun getMyCardCodeItem(): DslAdapterItem = DeviceSettingItem(R.string.device_my_card_code, { ProductManager.getMyCardCodeMaxCount() == 0 }, { "" }).opens(MyCardCodeActivity::class.java)

    open fun getReceiptCodeItem(): DslAdapterItem = DeviceSettingItem(R.string.device_receipt_code, { true }, { "" })
}
