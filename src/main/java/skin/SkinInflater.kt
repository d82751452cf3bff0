package skin

import theme.ThemeManager

/**
 * The app's current skin, named after the theme the user picked.
 */
class SkinInflater private constructor() {

    val curSkinName: String
        get() = when (ThemeManager.getInstance().getSelectedTheme()) {
            ThemeManager.THEME_DARK -> "dark"
            ThemeManager.THEME_LIGHT -> "light"
            else -> "brown_black"
        }

    companion object {
        private val sharedInstance by lazy { SkinInflater() }

        @JvmStatic
        fun getInstance(): SkinInflater = sharedInstance
    }
}
