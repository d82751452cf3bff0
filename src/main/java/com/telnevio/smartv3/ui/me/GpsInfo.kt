/*
 * Mutable holder of time and power strings, empty by default, plus a nullable BleLocationGga and
 * BleLocationGsv list.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv

data class GpsInfo(
    var time: String = "",
    var power: String = "",
    var gga: BleLocationGga? = null,
    var gsv: List<BleLocationGsv>? = null
)
