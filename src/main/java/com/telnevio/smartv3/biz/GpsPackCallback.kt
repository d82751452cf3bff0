package com.telnevio.smartv3.biz

import com.telnevio.smartv3.model.ExtraPackageData

/** The answer of the GPS firmware check (/ble_extra_pack_version/latest_agps). */
class GpsPackCallback(callback: ResultCallback<ExtraPackageData?>) :
    PackResultCallback<ExtraPackageData?>("checkGpsFirmware", callback)
