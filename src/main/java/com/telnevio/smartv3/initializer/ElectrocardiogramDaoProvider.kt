/*
 * Supplies the electrocardiogram DAO from the shared MyDb database whenever this function object
 * is invoked.
 */
package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao

internal object ElectrocardiogramDaoProvider : () -> ElectrocardiogramDao {

    override fun invoke(): ElectrocardiogramDao = MyDb.mDatabase.electrocardiogramDao()
}
