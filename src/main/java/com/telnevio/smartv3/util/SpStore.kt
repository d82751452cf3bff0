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

    /**
     * The same stores under the names other callers use: Low (and the SPUtils names) is the
     * app-wide store, User the signed-in user's, Device the paired watch's.
     */
    val Low: SPUtils get() = defaultPrefs

    val User: SPUtils get() = userPrefs

    val Device: SPUtils get() = devicePrefs

    val spUtils: SPUtils get() = defaultPrefs

    fun getSPUtils(): SPUtils = defaultPrefs

    fun userPrefs(): SPUtils = userPrefs

    @JvmName("userPrefsStore")
    fun getUserPrefs(): SPUtils = userPrefs

    @JvmName("devicePrefsStore")
    fun getDevicePrefs(): SPUtils = devicePrefs

    @JvmName("developerPrefsStore")
    fun getDeveloperPrefs(): SPUtils = developerPrefs

    @JvmName("objectEditorPrefsStore")
    fun getObjectEditorPrefs(): SPUtils = objectEditorPrefs

    @JvmName("defaultPrefsStore")
    fun getDefaultPrefs(): SPUtils = defaultPrefs
}
