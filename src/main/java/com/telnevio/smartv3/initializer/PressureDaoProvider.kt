/*
 * Supplies the pressure DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.PressureDao

internal object PressureDaoProvider : () -> PressureDao {

    override fun invoke(): PressureDao = MyDb.mDatabase.pressureDao()
}
