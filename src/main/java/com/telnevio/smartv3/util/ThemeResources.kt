package com.telnevio.smartv3.util

/**
 * The theme lookups under the names ThemeColorUtils uses: [ColorAttrs.AttrResolver] is
 * [theme.AttrResolver] and [ThemeResources.ResourceCompat] is [resources.ColorResources].
 */
object ThemeResources {
    val ResourceCompat = resources.ColorResources
}

object ColorAttrs {
    val AttrResolver = theme.AttrResolver
}
