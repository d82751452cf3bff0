/*
 * Both helpers pass the context's own theme to the Resources lookup, so a colour resource that
 * refers to theme attributes resolves the way that context's theme defines it.
 */
package resources

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * Colours from the app's resources under the context's current theme.
 */
object ColorResources {
    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes resId: Int): Int = context.resources.getColor(resId, context.theme)

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList? =
        context.resources.getColorStateList(resId, context.theme)
}
