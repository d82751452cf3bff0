package theme

/**
 * Maps a colour resource to the one the current theme uses. The app's themes change colours
 * through the resources themselves, so a resource stands for itself; 0 means none.
 */
object AttrResolver {
    @JvmStatic
    fun resolve(resId: Int): Int = resId

    @JvmStatic
    fun resolveColorRes(resId: Int): Int = resolve(resId)
}
