package com.telnevio.smartv3.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/**
 * A string of the app's resources, in the app's current language.
 */
fun getString(@StringRes resId: Int): String = Utils.getApp().getString(resId)
