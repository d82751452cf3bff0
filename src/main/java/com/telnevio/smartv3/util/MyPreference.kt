package com.telnevio.smartv3.util

import com.blankj.utilcode.util.SPUtils

/**
 * The stores of [SpStore] under the names some screens use.
 */
object MyPreference {
    val user: SPUtils get() = SpStore.userPrefs

    val default: SPUtils get() = SpStore.defaultPrefs
}
