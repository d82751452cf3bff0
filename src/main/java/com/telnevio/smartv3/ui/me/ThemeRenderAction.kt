package com.telnevio.smartv3.ui.me

import com.angcyo.dsladapter.oLoX
import com.telnevio.smartv3.R

/**
 * 渲染主題
 */
class ThemeRenderAction(val activity: ThemeActivity) : () -> Unit {

    /**
     * All four items reuse the item_theme layout; only the item class passed with it differs.
     */
    override fun invoke() {
        activity.renderAdapter {
            oLoX(R.layout.item_theme, ThemeItemOne(activity))
            oLoX(R.layout.item_theme, ThemeItemTwo(activity))
            oLoX(R.layout.item_theme, ThemeItemThree(activity))
            oLoX(R.layout.item_theme, ThemeItemFour(activity))
        }
    }
}
