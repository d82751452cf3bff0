/*
 * Supplies the heart rate DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HeartRateDao

internal object HeartRateDaoProvider : () -> HeartRateDao {

    override fun invoke(): HeartRateDao = MyDb.mDatabase.heartRateDao()
}
