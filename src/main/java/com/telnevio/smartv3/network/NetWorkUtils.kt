package com.telnevio.smartv3.network

import RequestMode.RequestCallback
import RequestMode.ResponseCallback
import android.app.Activity
import android.view.View
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.DownloadProgressListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.util.SpStore
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Locale

/**
 * The app's requests to its server (base URL [Api.BASE_URL]): form posts whose answer is a
 * [Response] envelope, and file downloads. Answers and errors reach the callbacks on the main
 * thread.
 */
object NetWorkUtils {
    /** The result code of a successful call. */
    const val CODE_SUCCESS = 200

    /** The code handed on when a request brought no response at all. */
    const val CODE_NO_RESPONSE = -1000

    /**
     * Posts [body] as form parameters to [path] on the server. The answer is parsed as the
     * Response type that [callback] declares; a failed call hands the server's code (or else the
     * HTTP status) to [ResponseCallback.handleError]. A loading popup is shown over [activity]
     * while the call runs.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> post(
        path: String,
        body: Map<String, String>,
        callback: ResponseCallback<Response<T>>,
        headers: Map<String, String>? = null,
        activity: Activity? = null,
        anchorView: View? = null
    ) {
        val popup = loadPopup(activity, anchorView)
        val baseUrl = convertBaseUrl(Api.BASE_URL, path)
        val url = baseUrl + path
        printParam(url, body)
        @Suppress("UNCHECKED_CAST")
        val type = TypeToken.get(responseType(callback)) as TypeToken<Response<T>>
        AndroidNetworking.post(url)
            .addHeaders(headers ?: emptyMap())
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, object : ParsedRequestListener<Response<T>> {
                override fun onResponse(response: Response<T>?) {
                    popup?.dismiss()
                    callback.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    LogUtils.d("$url errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
                    // The server's own code in the error body wins over the HTTP status.
                    val code = anError?.getErrorAsObject(Response::class.java)?.code ?: anError?.errorCode
                    errorData(code.toString(), callback, popup)
                }
            })
    }

    /**
     * Downloads [url] to [dirPath]/[fileName]; the callback gets the progress in percent, then the
     * file's path, or the HTTP status as the error.
     */
    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String, callback: RequestCallback<String>) {
        LogUtils.d("download $url -> $dirPath/$fileName")
        AndroidNetworking.download(url, dirPath, fileName)
            .setTag(url)
            .setPriority(Priority.MEDIUM)
            .build()
            .setDownloadProgressListener(DownloadProgressListener { downloaded, total ->
                if (total > 0) callback.onProgress((downloaded * 100 / total).toInt())
            })
            .startDownload(object : DownloadListener {
                override fun onDownloadComplete() {
                    callback.handleResponse(File(dirPath, fileName).path)
                }

                override fun onError(anError: ANError?) {
                    callback.handleError(anError?.errorCode.toString())
                }
            })
    }

    /** A failed call: closes the loading popup and hands the error code on. */
    @JvmStatic
    fun errorData(error: String, callback: ResponseCallback<*>?, popup: LoadPopup?) {
        LogUtils.d("errorData $error")
        popup?.dismiss()
        callback?.handleError(error)
    }

    /**
     * An answer of the server: with [CODE_SUCCESS] it goes to [ResponseCallback.handleResponse],
     * any other code goes to [ResponseCallback.handleError] as text.
     */
    @JvmStatic
    fun <T> responseWhenCheck(activity: Activity?, response: Response<T>, callback: ResponseCallback<Response<T>>?) {
        if (response.code == CODE_SUCCESS) {
            callback?.handleResponse(response)
        } else {
            LogUtils.d("responseWhenCheck ${activity?.localClassName} code=${response.code}")
            callback?.handleError(response.code.toString())
        }
    }

    /** Shows a loading popup over [activity] (at [anchorView] when given); null without one. */
    @JvmStatic
    fun loadPopup(activity: Activity?, anchorView: View?): LoadPopup? {
        if (activity == null || activity.isFinishing) return null
        return LoadPopup(activity).apply {
            showAtCenter(anchorView ?: activity.window.decorView)
        }
    }

    /** The base URL to use for [path]: [baseUrl] without a trailing slash. */
    @JvmStatic
    fun convertBaseUrl(baseUrl: String, path: String): String = baseUrl.trimEnd('/')

    @JvmStatic
    fun printParam(url: String, params: Map<String, String>) {
        LogUtils.d("$url $params")
    }

    /** Headers naming the project, the language and the signed-in user. */
    @JvmStatic
    fun getHeadersMap(): Map<String, String> {
        val user = try {
            Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java)
        } catch (e: Exception) {
            null
        } ?: AppUser()
        return mapOf(
            Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
            Api.LANGUAGE to Locale.getDefault().language,
            Api.IDENTITY to user.identity
        )
    }

    /** The Response type that [callback] declares as its ResponseCallback argument. */
    private fun responseType(callback: ResponseCallback<*>): Type {
        var cls: Class<*>? = callback.javaClass
        while (cls != null) {
            val found = (cls.genericInterfaces + listOfNotNull(cls.genericSuperclass))
                .filterIsInstance<ParameterizedType>()
                .firstOrNull { ResponseCallback::class.java.isAssignableFrom(it.rawType as Class<*>) }
            val argument = found?.actualTypeArguments?.firstOrNull()
            if (argument is ParameterizedType && argument.rawType == Response::class.java) return argument
            cls = cls.superclass
        }
        return TypeToken.getParameterized(Response::class.java, Any::class.java).type
    }

    /**
     * As [responseWhenCheck], for a [callback] that takes the data of the answer: with
     * [CODE_SUCCESS] the data goes to [ResponseCallback.handleResponse], any other code to
     * [ResponseCallback.handleError] as text.
     */
    @JvmStatic
    @JvmName("responseDataWhenCheck")
    fun <T> responseWhenCheck(activity: Activity?, response: Response<T>, callback: ResponseCallback<T>?) {
        if (response.code == CODE_SUCCESS) {
            callback?.handleResponse(response.data)
        } else {
            LogUtils.d("responseWhenCheck ${activity?.localClassName} code=${response.code}")
            callback?.handleError(response.code.toString())
        }
    }
}
