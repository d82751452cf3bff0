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

    // The getter-style names the callers use; JvmName keeps them apart from the properties' getters.
    @JvmName("defaultPrefsOf")
    fun getDefaultPrefs(): SPUtils = defaultPrefs

    @JvmName("devicePrefsOf")
    fun getDevicePrefs(): SPUtils = devicePrefs

    @JvmName("developerPrefsOf")
    fun getDeveloperPrefs(): SPUtils = developerPrefs
}
