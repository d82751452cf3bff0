/*
 * Turns dial, sync and firmware-upgrade failure codes into localized user messages. Every call
 * also records a failure time through putDialFailureTime or putOtaFailureTime before it returns
 * the text.
 */
package com.telnevio.smartv3.util

import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.putDialFailureTime
import com.telnevio.smartv3.model.putOtaFailureTime
import com.valrevia.smable3.component.BleCache

object DialFailureMessages {

    fun getSyncFailureMessage(unionStatus: Int = -1): String {
        putDialFailureTime()
        // Only a unionStatus of 0 gets the dial-specific text; the default -1 and any other value
        // get the generic sync message.
        return if (unionStatus == 0) {
            getString(R.string.dial_sync_failed_msg)
        } else {
            getString(R.string.sync_failed)
        }
    }

    fun getOtaFailureMessage(): String {
        putOtaFailureTime()
        return getString(R.string.firmware_upgrading_failed_and_retry)
    }

    fun getDialFailureMessage(errorStatus: Int = -1): String {
        putDialFailureTime()
        return when (errorStatus) {
            1 -> getString(R.string.dial_error_failure_1)
            // The status 2 text depends on the device platform value held in BleCache.
            2 -> if (BleCache.mPlatform == "SIFLI") {
                getString(R.string.dial_error_failure_2_2)
            } else {
                getString(R.string.dial_error_failure_2)
            }
            4 -> getString(R.string.dial_error_failure_4)
            5 -> getString(R.string.dial_error_failure_5)
            else -> getString(R.string.dial_generated_failure)
        }
    }
}
