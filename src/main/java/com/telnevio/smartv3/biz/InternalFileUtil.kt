package com.telnevio.smartv3.biz

import com.blankj.utilcode.util.Utils

/** The app's internal files folder. */
object InternalFileUtil {
    val _path: String get() = Utils.getApp().filesDir.path
}
