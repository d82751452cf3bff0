package com.telnevio.smartv3.model

import com.valrevia.smable3.entity.BleAppInfo

/** A watch app in the app store: the watch's entry for it and the icon shown. */
data class AppStoreDataItem(val appInfo: BleAppInfo, val icon: Int)

/** A section of the app store (games, tools) and its apps. */
data class AppStoreItemList(val title: String, val list: MutableList<AppStoreDataItem>)
