package web

import android.app.Activity
import android.content.Intent
import com.telnevio.smartv3.ui.me.WebViewActivity

/**
 * Opens a web page for the user in the app's [WebViewActivity] (address as "mArg0"), which asks a
 * page of the vendor's web host from the server that API_BASE_URL names.
 */
object WebHelper {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("mArg0", url))
    }
}
