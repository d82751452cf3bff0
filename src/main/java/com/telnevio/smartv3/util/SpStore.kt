package com.telnevio.smartv3.util

import com.blankj.utilcode.util.SPUtils

/**
 * Centralised access to SharedPreferences ([com.blankj.utilcode.util.SPUtils]).
 */
object SpStore {
    /**
     * Each SPUtils instance is created once, when SpStore is first accessed.
     */
    val defaultPrefs: SPUtils = SPUtils.getInstance()

    val devicePrefs: SPUtils = SPUtils.getInstance("device")

    val userPrefs: SPUtils = SPUtils.getInstance("user")

    val developerPrefs: SPUtils = SPUtils.getInstance("developer")

    val objectEditorPrefs: SPUtils = SPUtils.getInstance("object_editor")
}
