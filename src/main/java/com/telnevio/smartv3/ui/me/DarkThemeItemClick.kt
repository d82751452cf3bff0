package com.telnevio.smartv3.ui.me

import android.view.View
import com.angcyo.dsladapter.DslAdapterItem

/**
 * Selects the dark theme (1) when it is not already selected.
 */
internal class DarkThemeItemClick(
    private val dslItem: DslAdapterItem,
    private val activity: ThemeActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!dslItem.itemIsSelected) {
            // Inside the guard this always passes true; clicking the selected item does nothing,
            // so it never deselects.
            dslItem.updateItemSelector(!dslItem.itemIsSelected)
            activity.updateTheme(1)
        }
    }
}
