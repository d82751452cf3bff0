/*
 * Supplies the activity DAO as a no-argument function, fetching it from MyDb.mDatabase on each
 * call.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.ActivityDao

private object SportDetailChartFragmentActivityDaoProvider : () -> ActivityDao {
    override fun invoke(): ActivityDao {
        return MyDb.mDatabase.activityDao()
    }
}
