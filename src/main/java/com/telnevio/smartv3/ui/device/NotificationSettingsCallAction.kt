/*
 * Permission-result callback for the call-notification switch. When permission is granted, it
 * saves the switch state under "notification_call" and restarts the call monitor. Any other status
 * reminds the user and flips the switch back to its previous state.
 */
package com.telnevio.smartv3.ui.device

import android.widget.CompoundButton
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.util.SpStore

internal class NotificationSettingsCallAction(
    private val isChecked: Boolean,
    private val activity: NotificationSettingsActivity,
    private val buttonView: CompoundButton
) : Function1<PermissionStatus, Unit> {
    override fun invoke(it: PermissionStatus) {
        if (it == PermissionStatus.GRANTED) {
            SpStore.devicePrefs.put("notification_call", isChecked)
            // The preference is saved first, then the monitor is released and initialised again,
            // so the restart happens after the new value is stored.
            BleInitializer.releaseCallMonitor()
            BleInitializer.initCallMonitor(activity.mContext)
        } else {
            // Permission refused: remind the user and revert the switch
            activity.permissionRemind()
            buttonView.isChecked = !isChecked
        }
    }
}
