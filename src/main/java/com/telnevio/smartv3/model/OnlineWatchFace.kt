/*
 * Resolves a string resource id for a watch face category number by building its name at runtime,
 * falling back to the product default.
 */
package com.telnevio.smartv3.model

import android.content.Context
import com.telnevio.smartv3.ble.ProductManager

fun getWatchFaceCategoryName(mContext: Context, type: Int): Int {
    try {
        var typeResId = mContext.resources.getIdentifier("watch_face_category$type", "string", mContext.packageName)
        // getIdentifier returns 0 when no string has that name.
        if (typeResId == 0) {
            typeResId = ProductManager.getDefaultWatchFaceCategoryResId()
        }
        return typeResId
    } catch (ex: Exception) {
        ex.printStackTrace()
        return ProductManager.getDefaultWatchFaceCategoryResId()
    }
}
