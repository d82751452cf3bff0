/*
 * Hands the shared sportData to one callback after the watch's data replaced some of its fields.
 */
package com.telnevio.smartv3.ui.sport

internal class DeviceSportDataUpdateAction : (SportManager.SportCallback) -> Unit {
    override fun invoke(it: SportManager.SportCallback) {
        it.sportDataUpdated(SportManager.sportData)
    }
}
