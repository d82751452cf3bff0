/*
 * Runs a QQ sign-in through QqAuthClient and turns its outcome into a LoginResponse for a
 * LoginCallback. login must run before onActivityResult, since it sets the shared listener that
 * the result handler passes to QqAuthClient; otherwise the lateinit property is read
 * uninitialized.
 */
package qq.login

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidthirdpartylogin.R
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import app.callback.ErrorInfo
import app.callback.QqAuthClient
import app.callback.QqLoginListener
import auth.LoginCallback
import org.json.JSONObject

object QqLoginHelper {

    private class QqLoginCallback(private val callback: LoginCallback) : QqLoginListener {
        override fun onError(error: ErrorInfo) {
            callback.onError(error.errorDetail)
        }

        override fun onCancel() {
            callback.onResult(null)
        }

        /**
         * A null or empty response counts as no login and is reported as onResult(null), the same
         * as a cancel.
         */
        override fun onComplete(response: Any?) {
            LogUtils.d(response)
            if (response == null) {
                callback.onResult(null)
                return
            }
            val json = response as JSONObject
            if (json.length() == 0) {
                callback.onResult(null)
                return
            }
            // getString throws JSONException when a key is absent, so a response lacking any of
            // these three keys ends in an exception instead of a callback.
            val accessToken = json.getString("access_token")
            json.getString("expires_in")
            val openId = json.getString("openid")
            callback.onResult(LoginResponse("QQ", openId!!, accessToken!!))
        }
    }

    lateinit var listener: QqLoginListener

    fun login(context: Activity, callback: LoginCallback) {
        listener = QqLoginCallback(callback)

        val qq = QqAuthClient.getInstance(context.getString(R.string.qq_id), context)
        qq.login(context, "get_user_info", listener)
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes are forwarded; all other results are ignored.
        if (requestCode == 10102 || requestCode == 11101) {
            QqAuthClient.handleActivityResult(
                requestCode,
                resultCode,
                data,
                listener
            )
        }
    }
}
