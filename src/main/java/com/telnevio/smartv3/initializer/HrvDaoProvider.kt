/*
 * Supplies the HRV DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HrvDao

internal object HrvDaoProvider : () -> HrvDao {

    override fun invoke(): HrvDao = MyDb.mDatabase.hrvDao()
}
