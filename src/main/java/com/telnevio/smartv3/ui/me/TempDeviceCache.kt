package com.telnevio.smartv3.ui.me

/**
 * The watches the temperature value tool has read, kept as JSON in user prefs under this class's
 * name; a listed address is not scanned again.
 */
class TempDeviceCache(
    var addresses: MutableList<String> = mutableListOf()
)
