package com.brinomex.androidbase.extension

/**
 * The answer a permission request hands to its callback.
 */
enum class PermissionStatus {
    GRANTED,
    DENIED,

    /** Denied with "don't ask again": only the app's settings page can grant it now. */
    DENIED_FOREVER
}
