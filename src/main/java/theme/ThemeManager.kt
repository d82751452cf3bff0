package theme

import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore

/**
 * The theme the user picked (SELECT_THEME in the app-wide store): 1 dark, 2 light, 3 brown-black.
 */
class ThemeManager private constructor() {

    fun getSelectedTheme(): Int = SpStore.Low.getInt(PrefKeys.SELECT_THEME, THEME_LIGHT)

    fun isDarkMode(): Boolean = getSelectedTheme() == THEME_DARK

    companion object {
        const val THEME_DARK = 1
        const val THEME_LIGHT = 2

        private val sharedInstance by lazy { ThemeManager() }

        @JvmStatic
        fun getInstance(): ThemeManager = sharedInstance
    }
}
