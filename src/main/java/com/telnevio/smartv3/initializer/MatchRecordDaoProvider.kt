/*
 * Supplies the match record DAO from the shared MyDb database on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.MatchRecordDao

internal object MatchRecordDaoProvider : () -> MatchRecordDao {

    override fun invoke(): MatchRecordDao = MyDb.mDatabase.matchRecordDao()
}
