/*
 * Wires up the theme-2 row by attaching a binder and a click handler that share this item and
 * activity. The binder sets the selection state.
 */
package com.telnevio.smartv3.ui.me

import com.angcyo.dsladapter.DslAdapterItem

/**
 * Configures the light theme item.
 */
internal class LightThemeItemSetup(private val activity: ThemeActivity): (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemBindOverride = LightThemeItemBind(dslItem, activity)
        dslItem.itemClick = LightThemeItemClick(dslItem, activity)
    }

}
