/*
 * Initializer for SportManager's lazy locationDao, taking the Location DAO from the shared
 * database instance.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.LocationDao

internal class LocationDaoProvider : () -> LocationDao {
    override fun invoke(): LocationDao {
        return MyDb.mDatabase.locationDao()
    }
}
