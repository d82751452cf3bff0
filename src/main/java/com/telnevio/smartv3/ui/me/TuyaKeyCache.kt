package com.telnevio.smartv3.ui.me

/**
 * The watches whose Tuya key the key set tool has written, kept as JSON in user prefs under this
 * class's name; a listed address is not scanned again.
 */
class TuyaKeyCache(
    var addresses: MutableList<String> = mutableListOf()
)
