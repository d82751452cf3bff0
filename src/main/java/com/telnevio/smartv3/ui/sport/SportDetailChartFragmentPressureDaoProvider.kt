/*
 * Returns the pressure DAO from MyDb.mDatabase whenever invoked, typed as a plain function value.
 */
package com.telnevio.smartv3.ui.sport

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.PressureDao

private object SportDetailChartFragmentPressureDaoProvider : () -> PressureDao {
    override fun invoke(): PressureDao {
        return MyDb.mDatabase.pressureDao()
    }
}
