package com.telnevio.smartv3.model

/**
 * Extra device facts kept with the bound device: the UI pack version it reported and its language
 * pack version ("version.languageCode").
 */
data class DeviceExtra(var uiPackVersion: String = "", var languagePackVersion: String = "") : JsonField()
