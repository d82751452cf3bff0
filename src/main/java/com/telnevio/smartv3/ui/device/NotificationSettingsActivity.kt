/*
 * Shows the notification switches and saves each one as a boolean in SpStore.devicePrefs. The call
 * and SMS switches need permission checks when they are turned on, so they go through
 * PermissionHelper with an action object. Turning them off saves false at once and updates the
 * matching monitor in BleInitializer. The mirror switch and the per-app switches are written
 * directly on each click.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.SpStore
import permission.PermissionHelper

/**
 * Which notifications reach the watch: incoming calls and SMS (each needs its permissions first),
 * every app ("notification_mirror_phone"), or single apps ("notification_<package>"), as the
 * notification listener reads them from the device prefs.
 */
class NotificationSettingsActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_notification_settings

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.notification_settings)
        // Each switch uses a click listener, so isChecked already holds the new state when the
        // handler reads it.
        findViewById<Switch>(R.id.switch_call).apply {
            isChecked = SpStore.devicePrefs.getBoolean("notification_call", false)
            setOnClickListener { onCallChanged(this, isChecked) }
        }
        findViewById<Switch>(R.id.switch_sms).apply {
            isChecked = SpStore.devicePrefs.getBoolean("notification_sms", false)
            setOnClickListener { onSmsChanged(this, isChecked) }
        }
        findViewById<Switch>(R.id.switch_mirror_phone).apply {
            isChecked = SpStore.devicePrefs.getBoolean("notification_mirror_phone", false)
            // No permission is requested here; the new state is saved as it is.
            setOnClickListener { SpStore.devicePrefs.put("notification_mirror_phone", isChecked) }
        }
        val apps = findViewById<LinearLayout>(R.id.app_list)
        // Only apps with a launcher activity are listed.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // This app is left out, and distinctBy keeps one row per package, because a package can
        // have several launcher activities.
        packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.applicationInfo }
            .filter { it.packageName != packageName }.distinctBy { it.packageName }.forEach { app ->
                apps.addView(Switch(this).apply {
                    text = app.loadLabel(packageManager)
                    tag = app.packageName
                    // Each app has its own key, such as "notification_" followed by its package
                    // name; the default is off.
                    isChecked = SpStore.devicePrefs.getBoolean("notification_${app.packageName}", false)
                    setOnClickListener { SpStore.devicePrefs.put("notification_${app.packageName}", isChecked) }
                })
            }
    }

    private fun onCallChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Turning the switch off needs no permission: it saves false and releases the call
        // monitor.
        if (!isChecked) {
            SpStore.devicePrefs.put("notification_call", false)
            BleInitializer.releaseCallMonitor()
            return
        }
        // Turning it on writes nothing here; the switch and the new state are passed to
        // NotificationSettingsCallAction along with the call and contact permission request.
        PermissionHelper.request(PermissionUtils.permission(*PermissionGroups.getCallAndContactPermissions()),
            NotificationSettingsCallAction(isChecked, this, buttonView))
    }

    private fun onSmsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            SpStore.devicePrefs.put("notification_sms", false)
            // When SMS is turned off, the monitor is updated instead of released, after false has
            // been saved.
            BleInitializer.updateSmsMonitor()
            return
        }
        // Works like the call switch, but with the SMS permissions and
        // NotificationSettingsSmsAction.
        PermissionHelper.request(PermissionUtils.permission(*PermissionGroups.getSmsPermissions()),
            NotificationSettingsSmsAction(isChecked, this, buttonView))
    }

    /** The permissions were refused: tells why they are needed and offers the app's settings. */
    fun permissionRemind() {
        MessageDialog(this).apply {
            setTitleResId(R.string.notification_permission_remind)
            setFirstButton(R.string.cancel)
            setSecondButton(R.string.notification_open_settings) {
                // Returning true from the second button is part of MessageDialog's button
                // contract.
                PermissionUtils.launchAppDetailsSettings()
                true
            }
        }.showAtContent()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
