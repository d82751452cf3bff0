package com.telnevio.smartv3.ui.me

/**
 * The Tuya authorization the server hands one watch: uuid (16 characters), key (32) and the
 * watch's MAC without colons (12), in the order the watch takes them.
 */
data class TuyaKeyInfo(
    var uuid: String = "",
    var key: String = "",
    var mac: String = ""
)
