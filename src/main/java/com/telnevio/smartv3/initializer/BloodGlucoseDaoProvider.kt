/*
 * Returns the blood glucose DAO from MyDb.mDatabase on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodGlucoseDao

internal object BloodGlucoseDaoProvider : Function0<BloodGlucoseDao> {
    override fun invoke() = MyDb.mDatabase.bloodGlucoseDao()
}
