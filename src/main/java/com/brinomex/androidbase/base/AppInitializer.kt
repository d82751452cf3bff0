package com.brinomex.androidbase.base

import android.app.Application

/**
 * A part of the app that sets itself up once, when the Application starts.
 */
interface AppInitializer {
    fun init(app: Application)
}
