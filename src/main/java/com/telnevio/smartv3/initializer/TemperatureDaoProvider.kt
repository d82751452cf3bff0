/*
 * Supplies the temperature DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.TemperatureDao

internal object TemperatureDaoProvider : () -> TemperatureDao {

    override fun invoke(): TemperatureDao = MyDb.mDatabase.temperatureDao()
}
