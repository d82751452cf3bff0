/*
 * Draws the theme-3 row in the theme list. On each bind it copies the selected flag from
 * ThemeActivity into the shared item, then uses that flag for the check image and sets the label
 * and background. The click handler reads the same flag.
 */
package com.telnevio.smartv3.ui.me

import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

/**
 * Binds the brown-black theme option, refreshing its selected state on every bind.
 */
internal class BrownBlackThemeItemBind(
    private val dslItem: DslAdapterItem,
    private val activity: ThemeActivity
) :
    (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(
        itemHolder: DslViewHolder,
        position: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        // The flag is stored on the item so later clicks see it.
        dslItem.itemIsSelected = activity.isThemeSelect(3)
        itemHolder.img(R.id.isSelectIv)?.visibility =
            if (dslItem.itemIsSelected) View.VISIBLE else View.GONE

        itemHolder.tv(R.id.themeTv)?.apply {
            text = context.getString(R.string.brown_black_theme)
            setTextColor(resources.getColor(R.color.line_color))
        }
        itemHolder.view(R.id.themeRl)?.setBackgroundResource(R.drawable.pic_theme_brown_black)
    }

}
