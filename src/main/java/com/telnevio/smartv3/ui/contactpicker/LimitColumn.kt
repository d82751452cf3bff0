package com.telnevio.smartv3.ui.contactpicker

/** Which contacts the picker offers: with a phone number, or all. */
enum class LimitColumn {
    NONE, PHONE
}
