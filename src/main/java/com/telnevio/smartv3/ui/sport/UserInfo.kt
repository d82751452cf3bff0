package com.telnevio.smartv3.ui.sport

/**
 * What the step conversions need of the user: gender (0 male), weight in kg, height in cm.
 */
data class UserInfo(val gender: Int, val weight: Float, val height: Float)
