package web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.LogUtils

/**
 * Opens a web page for the user.
 */
object WebHelper {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("No app opens $url")
        }
    }
}
