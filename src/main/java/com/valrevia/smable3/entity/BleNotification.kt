/*
 * Notification record with a Long time; its companion object tells by package-name prefix whether
 * a notification counts as email.
 */
package com.valrevia.smable3.entity

data class BleNotification(
    var mCategory: Int = 0,
    var mTime: Long = 0L,
    var mPackage: String = "",
    var mTitle: String = "",
    var mContent: String = ""
) {
    companion object {
        /**
         * Matched with startsWith, so any package name that extends one of these also counts.
         */
        private val EMAIL_PACKAGES = listOf("com.google.android.gm", "com.microsoft.office.outlook", "com.android.email")

        @JvmStatic
        fun isEmail(packageName: String?): Boolean = packageName != null && EMAIL_PACKAGES.any { packageName.startsWith(it) }
    }
}
