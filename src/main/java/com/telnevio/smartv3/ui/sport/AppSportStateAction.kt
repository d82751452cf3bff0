/*
 * Forwards a watch sport state to one callback; SportManager applies it to each registered
 * callback in turn.
 */
package com.telnevio.smartv3.ui.sport

import com.valrevia.smable3.entity.BleAppSportState

class AppSportStateAction(private val appSportState: BleAppSportState) : (SportManager.SportCallback) -> Unit {
    override fun invoke(it: SportManager.SportCallback) {
        it.appStateChanged(appSportState)
    }
}
