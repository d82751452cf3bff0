package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer

/**
 * The speech service token kept in the user prefs; [timestamp] is when it was received.
 */
class DcsToken : JsonFieldContainer() {
    var timestamp: Long = 0
}
