/*
 * Returns the activity DAO from MyDb.mDatabase on each invocation.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.ActivityDao

internal object ActivityDaoProvider : Function0<ActivityDao> {
    override fun invoke() = MyDb.mDatabase.activityDao()
}
