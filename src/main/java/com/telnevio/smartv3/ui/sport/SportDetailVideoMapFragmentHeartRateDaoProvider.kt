/*
 * Fetches the heart-rate DAO from MyDb.mDatabase each time this function object is invoked.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HeartRateDao

private object SportDetailVideoMapFragmentHeartRateDaoProvider : () -> HeartRateDao {
    override fun invoke(): HeartRateDao {
        return MyDb.mDatabase.heartRateDao()
    }
}
