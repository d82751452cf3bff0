/*
 * Wires up the theme-1 row with a binder and a click handler that share this item.
 */
package com.telnevio.smartv3.ui.me

import com.angcyo.dsladapter.DslAdapterItem

/**
 * Configures the dark theme item.
 */
internal class DarkThemeItemSetup(private val activity: ThemeActivity): (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        // The flag is only read here. DarkThemeItemBind uses it without asking the activity again.
        dslItem.itemIsSelected = activity.isThemeSelect(1)
        dslItem.itemBindOverride = DarkThemeItemBind(dslItem)
        dslItem.itemClick = DarkThemeItemClick(dslItem, activity)
    }
}
