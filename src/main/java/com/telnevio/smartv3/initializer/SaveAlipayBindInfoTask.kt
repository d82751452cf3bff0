/*
 * Background task that converts device Alipay bind records into database entities. Each entity is
 * stamped with its formatted local time plus the connected device's name, firmware flag, firmware
 * version and MAC address, and with the app version. All entities are then inserted in one call
 * and a change event is posted.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.AlipayBindInfo
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAlipayBindInfo
import java.text.SimpleDateFormat
import java.util.Date

class SaveAlipayBindInfoTask(val bindInfos: List<BleAlipayBindInfo>, val timestamp: Long, val date: Date, val format: SimpleDateFormat) :
    ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {

    }

    override fun doInBackground(): Void? {
        val dao = BleInitializer.alipayBindInfoDao
        val allItem = bindInfos.map {

            AlipayBindInfo(
                it,
                timestamp
            ).also { bindInfo ->
                date.time = bindInfo.mTime
                bindInfo.mLocalTime = format.format(date)
                bindInfo.mBleName = BleCache.mBleName
                bindInfo.mFirmwareFlag = BleCache.mFirmwareFlag
                // Falls back to "0.0.0" when no firmware version is cached.
                bindInfo.mFirmwareVersion = BleCache.getString(BleKey.FIRMWARE_VERSION, "0.0.0")
                // Colons are stripped from the address, so AA:BB:CC becomes AABBCC.
                bindInfo.mMacAddress = BleCache.mBleAddress.replace(":", "")
                bindInfo.mAppVersion = AppUtils.getAppVersionName()

            }
        }

        // An empty input list still reaches insert and posts the event.
        dao.insert(allItem)
        postEvent("alipaybindinfo_change")
        return null
    }
}
