/*
 * Exposes the sport data DAO as a function, and each call goes back to MyDb.mDatabase.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.SportDataDao

private object SportDetailChartFragmentSportDataDaoProvider : () -> SportDataDao {
    override fun invoke(): SportDataDao {
        return MyDb.mDatabase.sportDataDao()
    }
}
