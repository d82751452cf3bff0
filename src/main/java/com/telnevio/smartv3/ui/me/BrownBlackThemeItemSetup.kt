/*
 * Wires up the theme-3 row by attaching a binder and a click handler that share this item and
 * activity. The binder sets the selection.
 */
package com.telnevio.smartv3.ui.me

import com.angcyo.dsladapter.DslAdapterItem

/**
 * Configures the brown-black theme item.
 */
internal class BrownBlackThemeItemSetup(private val activity: ThemeActivity): (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemBindOverride = BrownBlackThemeItemBind(dslItem, activity)
        dslItem.itemClick = BrownBlackThemeItemClick(dslItem, activity)
    }

}
