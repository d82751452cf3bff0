/*
 * Initializer for SportManager's lazy sportDataDao, fetched from the shared database on first use.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.SportDataDao

internal class SportDataDaoProvider : () -> SportDataDao {
    override fun invoke(): SportDataDao {
        return MyDb.mDatabase.sportDataDao()
    }
}
