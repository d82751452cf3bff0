/*
 * Supplies the location DAO through a no-argument function that asks MyDb.mDatabase on every call.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.LocationDao

private object SportDetailChartFragmentLocationDaoProvider : () -> LocationDao {
    override fun invoke(): LocationDao {
        return MyDb.mDatabase.locationDao()
    }
}
