/*
 * A stateless singleton that passes firmware_repair to trackEvent each time it is invoked.
 */
package com.telnevio.smartv3.ui.me

import functions.Action
import com.telnevio.smartv3.util.trackEvent

object FirmwareRepairTracker : Action<Unit> {
    override fun invoke() {
        trackEvent("firmware_repair")
    }
}
