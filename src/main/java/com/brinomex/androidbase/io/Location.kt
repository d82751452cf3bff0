package com.brinomex.androidbase.io

/**
 * Where a file lives: the app's private data, the app's folder on external storage, or the shared
 * external storage root.
 */
enum class Location {
    INTERNAL,
    EXTERNAL,
    PUBLIC
}
