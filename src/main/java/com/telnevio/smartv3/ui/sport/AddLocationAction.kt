/*
 * Tells one sport callback that a track point was added, passing the stored Location through.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.entity.Location

class AddLocationAction(private val location: Location) : (SportManager.SportCallback) -> Unit {
    override fun invoke(it: SportManager.SportCallback) {
        it.locationAdded(location)
    }
}
