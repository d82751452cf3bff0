/*
 * Supplies the blood pressure DAO from the shared MyDb database whenever this function object is
 * invoked.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodPressureDao

internal object BloodPressureDaoProvider : () -> BloodPressureDao {

    override fun invoke(): BloodPressureDao = MyDb.mDatabase.bloodPressureDao()
}
