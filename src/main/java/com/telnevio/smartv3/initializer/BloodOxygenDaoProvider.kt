/*
 * Returns the blood oxygen DAO from MyDb.mDatabase on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodOxygenDao

internal object BloodOxygenDaoProvider : Function0<BloodOxygenDao> {
    override fun invoke() = MyDb.mDatabase.bloodOxygenDao()
}
