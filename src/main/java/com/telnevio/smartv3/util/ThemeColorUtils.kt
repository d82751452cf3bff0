/*
 * Resolves theme color attributes through ColorAttrs.AttrResolver, treating resource id 0 as
 * unresolved.
 */
@file:JvmName("ThemeColorUtils")

package com.telnevio.smartv3.util

import android.content.Context
import android.graphics.Paint

// A resource id of 0 means no color is available
fun resolveThemeColor(context: Context, attr: Int): Int {
    val resId = ColorAttrs.AttrResolver.resolveColorRes(attr)
    return if (resId != 0) {
        ThemeResources.ResourceCompat.getColor(context, resId)
    } else {
        // When unresolved, this returns 0, which as an ARGB color is fully transparent.
        resId
    }
}

fun setPaintColorFromAttr(context: Context, paint: Paint, attr: Int) {
    val resId = ColorAttrs.AttrResolver.resolveColorRes(attr)
    // When unresolved, the paint keeps its current color.
    if (resId != 0) {
        paint.setColor(ThemeResources.ResourceCompat.getColor(context, resId))
    }
}
