package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.entity.BleDeviceInfo
import functions.Action

/**
 * Settings of the signed-in user: data auto-sync, units (sent to the watch as its user profile),
 * the Fitbit and Strava links, the firmware/font/GPS/UI repairs (a tap on their dialog's title starts
 * one), log out and delete account.
 */
class SettingsActivity : BaseActivity() {

    var mLoadingPopup: LoadPopup? = null

    lateinit var appUser: AppUser

    val checkDataAutoSync: CompoundButton by lazy { findViewById(R.id.me_check_data_auto_sync) }
    val checkFitbit: CompoundButton by lazy { findViewById(R.id.me_check_fitbit) }
    val checkStrava: CompoundButton by lazy { findViewById(R.id.me_check_strava) }
    private val rgUnit: RadioGroup by lazy { findViewById(R.id.me_rg_unit) }

    override fun layoutId() = R.layout.me_activity_settings

    override fun init(savedInstanceState: Bundle?) {
        appUser = Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
    }

    override fun initView() {
        checkDataAutoSync.isChecked = SpStore.User.getBoolean(PrefKeys.DEVICE_DATA_AUTO_SYNC, true)
        checkDataAutoSync.setOnCheckedChangeListener { _, checked ->
            SpStore.User.put(PrefKeys.DEVICE_DATA_AUTO_SYNC, checked)
        }
        checkDataAutoSync.setOnClickListener {
            // Turning auto-sync off is confirmed first; the confirm button unchecks the switch.
            if (!checkDataAutoSync.isChecked) {
                checkDataAutoSync.isChecked = true
                MessageDialog(this).apply {
                    titleResId = R.string.me_auto_sync_off_tip
                    setFirstButton(R.string.me_cancel)
                    setSecondButton(R.string.me_confirm, DisableDataAutoSyncAction(this@SettingsActivity))
                }.showAtContent()
            }
        }
        // Fitbit and Strava are outside services this build does not sign in to: never linked.
        checkFitbit.isChecked = false
        checkStrava.isChecked = false
        checkFitbit.setOnClickListener { checkFitbit.isChecked = false; ToastUtils.showLong(R.string.stay_tuned) }
        checkStrava.setOnClickListener { checkStrava.isChecked = false; ToastUtils.showLong(R.string.stay_tuned) }

        rgUnit.check(if (appUser.unit == 1) R.id.me_rb_imperial else R.id.me_rb_metric)
        rgUnit.setOnCheckedChangeListener { _, id -> selectUnit(if (id == R.id.me_rb_imperial) 1 else 0) }
    }

    /** Keeps the unit (0 metric, 1 imperial) in the user and sends the profile to the watch. */
    fun selectUnit(unit: Int) {
        if (appUser.unit == unit) return
        appUser.unit = unit
        SpStore.userPrefs.put(AppUser::class.java.name, Gson().toJson(appUser))
        BleCommandHelper.runIfConnected(false, SelectUnitProfileSender(this))
    }

    /** Firmware repair: a tap on the title is only logged; confirm picks a watch whose upgrade failed. */
    fun onFirmwareRepairClick(view: View) {
        MessageDialog(this).apply {
            titleResId = R.string.me_firmware_repair
            contentResId = R.string.me_firmware_repair_tip
            setFirstButton(R.string.me_cancel)
            setSecondButton(R.string.me_confirm) {
                pickUpgradeFailedDevice()
                true
            }
            FirmwareRepairDialogAction(this)()
        }.showAtContent()
    }

    fun onFontRepairClick(view: View) = showRepairDialog(R.string.me_font_repair) { FontRepairDialogAction(it, this) }

    fun onGpsRepairClick(view: View) = showRepairDialog(R.string.me_gps_repair) { GpsFirmwareRepairDialogAction(it, this) }

    fun onUiRepairClick(view: View) = showRepairDialog(R.string.me_ui_repair) { UiRepairAction(it, this) }

    /** A repair dialog whose title, once [hook] has run on it, starts the repair when tapped. */
    private fun showRepairDialog(titleResId: Int, hook: (MessageDialog) -> Action<Boolean>) {
        MessageDialog(this).apply {
            this.titleResId = titleResId
            contentResId = R.string.me_repair_tip
            setFirstButton(R.string.me_cancel)
            secondButton.visibility = View.GONE
            hook(this)()
        }.showAtContent()
    }

    /** The watches whose firmware upgrade failed (kept by the upgrade screens), one to repair. */
    fun pickUpgradeFailedDevice() {
        val list: List<BleDeviceInfo> = Gson().fromJson(
            SpStore.developerPrefs.getString(PrefKeys.UPGRADE_FAILED_DEVICE_LIST),
            object : TypeToken<List<BleDeviceInfo>>() {}.type
        ) ?: listOf()
        if (list.isEmpty()) {
            ToastUtils.showLong(R.string.me_no_upgrade_failed_device)
            return
        }
        val picker = UpgradeFailedDevicePicker(list, this)
        AlertDialog.Builder(this)
            .setTitle(R.string.me_firmware_repair)
            .setSingleChoiceItems(list.map { it.mBleName }.toTypedArray(), -1, null)
            .setNegativeButton(R.string.me_cancel, null)
            .setPositiveButton(R.string.me_confirm) { dialog, _ -> picker((dialog as AlertDialog).listView.checkedItemPosition) }
            .show()
    }

    fun onLogoutClick(view: View) {
        MessageDialog(this).apply {
            titleResId = R.string.me_logout_tip
            setFirstButton(R.string.me_cancel)
            setSecondButton(R.string.me_confirm) {
                exit()
                true
            }
        }.showAtContent()
    }

    fun onDeleteAccountClick(view: View) {
        MessageDialog(this).apply {
            titleResId = R.string.me_delete_account_tip
            setFirstButton(R.string.me_cancel)
            setSecondButton(R.string.me_confirm) {
                deleteAccount()
                true
            }
        }.showAtContent()
    }

    /** Asks the server to delete the account; only a success signs out. */
    fun deleteAccount() {
        mLoadingPopup = NetWorkUtils.loadPopup(this, null)
        val exitCallback = DeleteAccountExitCallback(this)
        NetWorkUtils.post(
            DELETE_ACCOUNT_URL, mapOf(Api.IDENTITY to appUser.identity),
            object : ResponseCallback<Response<String>> {
                override fun handleResponse(response: Response<String>?) {
                    mLoadingPopup?.dismiss()
                    exitCallback.handleResponse(response?.data)
                }

                override fun handleError(error: String) {
                    mLoadingPopup?.dismiss()
                    ToastUtils.showLong(error)
                    exitCallback.handleError(error)
                }
            }, NetWorkUtils.getHeadersMap()
        )
    }

    /** Signs out: forgets the user and goes back to the app's start screen. */
    fun exit() {
        SpStore.userPrefs.remove(AppUser::class.java.name)
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finish()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    companion object {
        /** The server path that deletes the signed-in account (inferred). */
        const val DELETE_ACCOUNT_URL = "/appuser/delete"
    }
}
