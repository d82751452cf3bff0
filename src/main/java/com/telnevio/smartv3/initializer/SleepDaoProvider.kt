/*
 * Supplies the sleep DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.SleepDao

internal object SleepDaoProvider : () -> SleepDao {

    override fun invoke(): SleepDao = MyDb.mDatabase.sleepDao()
}
