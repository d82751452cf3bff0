/*
 * Shows a Tuya key read from the device as its uuid, key and mac joined in one string, the same
 * layout onSend splits.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTuyaKey

class TuyaKeyCallback(val activity: DeveloperTuyaKeyTestActivity) : BleHandleCallback {

    override fun onReadTuyaKey(tuyaKey: BleTuyaKey) {
        activity.mEtContent.setText(tuyaKey.mUuid + tuyaKey.mKey + tuyaKey.mMac)
    }
}
