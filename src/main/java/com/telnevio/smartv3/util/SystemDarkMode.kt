package com.telnevio.smartv3.util

import android.content.Context
import android.content.res.Configuration

/** Whether the system's night mode (not the app's theme) is on. */
fun Context.isSystemInDarkMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
