package com.brinomex.androidbase.extension

/**
 * The answer a permission request hands to its callback.
 */
enum class PermissionStatus {
    GRANTED,
    DENIED
}
