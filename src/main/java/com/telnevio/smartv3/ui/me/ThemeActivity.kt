package com.telnevio.smartv3.ui.me

import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore
import theme.ThemeManager

/**
 * The theme choice: dark (1), light (2) or brown-black (3), one item each ([ThemeRenderAction]).
 * The choice is kept as SELECT_THEME, where [ThemeManager] reads it.
 */
class ThemeActivity : BaseDSLRecyclerActivity() {

    override fun layoutId() = R.layout.me_activity_theme

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.me_theme_recycler

    override fun onInitBaseLayoutAfter() {
        ThemeRenderAction(this).invoke()
    }

    fun isThemeSelect(theme: Int): Boolean = ThemeManager.getInstance().getSelectedTheme() == theme

    /** Keeps [theme] and shows the items again, so only its item is marked. */
    fun updateTheme(theme: Int) {
        SpStore.Low.put(PrefKeys.SELECT_THEME, theme)
        dslAdapter.clearAllItems()
        ThemeRenderAction(this).invoke()
    }
}
