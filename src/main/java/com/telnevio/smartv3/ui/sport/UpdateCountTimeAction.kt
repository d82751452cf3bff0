/*
 * Sends the current sportData to one callback on each one-second tick.
 */
package com.telnevio.smartv3.ui.sport

class UpdateCountTimeAction : (SportManager.SportCallback) -> Unit {
    override fun invoke(it: SportManager.SportCallback) {
        it.sportDataUpdated(SportManager.sportData)
    }
}
