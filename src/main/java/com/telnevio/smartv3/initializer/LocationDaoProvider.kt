/*
 * Supplies the location DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.LocationDao

internal object LocationDaoProvider : () -> LocationDao {

    override fun invoke(): LocationDao = MyDb.mDatabase.locationDao()
}
