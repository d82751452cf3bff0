package com.telnevio.smartv3.model

/** The bound watch as the app keeps it: its identity, versions and settings (JSON). */
class BleDevice {
    var name: String = ""
    var address: String = ""
    var platform: String = ""
    var prototype: String = ""
    var firmwareFlag: String = ""
    var agpsType: Int = 0
    var version: String = ""
    var extraInfo: String = ""
    var settings: String? = null
}
