/*
 * Sends the edited schedule's id with the SCHEDULE key and DELETE flag over the connector. It then
 * sets RESULT_OK before finishing so the calling screen receives the result.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

class ScheduleEditDeleteAction(
    private val activity: ScheduleEditActivity
) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        connector.sendInt8(BleKey.SCHEDULE, BleKeyFlag.DELETE, activity.mSchedule.mId)
        activity.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
