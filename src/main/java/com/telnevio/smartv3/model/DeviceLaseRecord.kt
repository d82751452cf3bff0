package com.telnevio.smartv3.model

/** The last bound device, kept after unbinding; an empty [bleVersion] counts as no record. */
class DeviceLaseRecord {
    var bleVersion: String = ""
}
