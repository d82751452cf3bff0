package permission

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.pop.MessageDialog

/**
 * Asks for permissions and hands the outcome to a callback as a [PermissionStatus].
 */
object PermissionHelper {

    @JvmStatic
    fun request(permission: PermissionUtils, callback: (PermissionStatus) -> Unit) {
        permission.callback(object : PermissionUtils.FullCallback {
            override fun onGranted(granted: List<String>) {
                callback(PermissionStatus.GRANTED)
            }

            override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                callback(if (deniedForever.isNotEmpty()) PermissionStatus.DENIED_FOREVER else PermissionStatus.DENIED)
            }
        }).request()
    }

    /**
     * Before asking, shows why the permission is needed (title and content) on the top screen;
     * declining there answers DENIED without asking.
     */
    @JvmStatic
    fun requestWithRationale(
        permission: PermissionUtils,
        title: String,
        content: String,
        callback: (PermissionStatus) -> Unit
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity.isFinishing) {
            request(permission, callback)
            return
        }
        MessageDialog(activity).apply {
            titleText = title
            contentText = content
            setFirstButton(android.R.string.cancel) {
                callback(PermissionStatus.DENIED)
                true
            }
            setSecondButton(android.R.string.ok) {
                request(permission, callback)
                true
            }
        }.showAtContent()
    }
}
