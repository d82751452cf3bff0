/*
 * Permission-result callback for the SMS-notification switch. When permission is granted, it saves
 * the switch state under "notification_sms" and updates the SMS monitor. Any other status reminds
 * the user and flips the switch back.
 */
package com.telnevio.smartv3.ui.device

import android.widget.CompoundButton
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.util.SpStore

internal class NotificationSettingsSmsAction(
    private val isChecked: Boolean,
    private val activity: NotificationSettingsActivity,
    private val buttonView: CompoundButton
) : Function1<PermissionStatus, Unit> {
    override fun invoke(it: PermissionStatus) {
        if (it == PermissionStatus.GRANTED) {
            SpStore.devicePrefs.put("notification_sms", isChecked)
            // This runs only after the new preference value has been written.
            BleInitializer.updateSmsMonitor()
        } else {
            // Permission refused: remind the user and revert the switch
            activity.permissionRemind()
            buttonView.isChecked = !isChecked
        }
    }
}
