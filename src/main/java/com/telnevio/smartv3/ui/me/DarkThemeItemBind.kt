package com.telnevio.smartv3.ui.me

import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

/**
 * Binds the dark theme option; its selected state is set once when the item is set up.
 */
internal class DarkThemeItemBind(private val dslItem: DslAdapterItem): (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {
    override fun invoke(itemHolder: DslViewHolder, position: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        // Shows the flag stored by DarkThemeItemSetup; this bind never re-reads the theme, so the
        // check mark stays as it was at setup.
        itemHolder.img(R.id.isSelectIv)?.visibility = if (dslItem.itemIsSelected) View.VISIBLE else View.GONE

        itemHolder.tv(R.id.themeTv)?.apply {
            text = context.getString(R.string.dark_theme)
            setTextColor(resources.getColor(R.color.line_color))
        }
        // The background previews the dark theme and is set on every bind.
        itemHolder.view(R.id.themeRl)?.setBackgroundResource(R.drawable.pic_theme_dark)


    }
}
