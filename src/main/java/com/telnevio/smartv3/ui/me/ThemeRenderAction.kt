package com.telnevio.smartv3.ui.me

import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.R

/**
 * 渲染主題
 */
class ThemeRenderAction(val activity: ThemeActivity) : () -> Unit {

    /**
     * All three items reuse the item_theme layout; only the setup passed with it differs.
     */
    override fun invoke() {
        activity.renderAdapter {
            dslItem(R.layout.item_theme, DarkThemeItemSetup(activity))
            dslItem(R.layout.item_theme, LightThemeItemSetup(activity))
            dslItem(R.layout.item_theme, BrownBlackThemeItemSetup(activity))
        }
    }
}
