package com.telnevio.smartv3.work

import RequestMode.ResponseCallback as ResultCallback
import Logging.Logger
import android.app.Activity
import app.io.files.AppFiles
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.AppendObjectRequest
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.SpStore
import java.io.File

/**
 * Uploads the app's log files to the vendor's Alibaba OSS bucket. Temporary STS credentials come
 * from the server (/oss/sts, kept in the user store until they expire, see [StsCallback]); each
 * file is appended to its object (users/<identity>/<file name>) at the object's current length
 * ([FileExistsCallback], [FileLengthCallback]), and a file appended is deleted ([AppendCallback]).
 * Every outcome reaches the callback given to [upload] as text.
 */
object UploadOSSWorker {
    const val TAG = "UploadOSS"
    const val STS_URL = "/oss/sts"

    /** Temporary OSS credentials and where to put the files; [expiration] in ms since 1970. */
    data class stsRamData(
        var accessKeyId: String = "",
        var accessKeySecret: String = "",
        var securityToken: String = "",
        var expiration: Long = 0,
        var endpoint: String = "",
        var bucketName: String = ""
    )

    private var callback: ResultCallback<String>? = null

    fun getCallback(): ResultCallback<String>? = callback

    /** The user store key's prefix of the kept credentials. */
    fun getStsPrefix(): String = "OSS_STS"

    /** Uploads every log file; [callback] hears each file's outcome. */
    fun uploadLogs(callback: ResultCallback<String>? = null) {
        AppStorage.buildLogFile(AppFiles.instance, "").listFiles()?.filter { it.isFile && it.length() > 0 }
            ?.forEach { upload(it, callback) }
    }

    /** Uploads [file]; with an [activity] the credential request shows its loading popup there. */
    fun upload(file: File, callback: ResultCallback<String>? = null, activity: Activity? = null) {
        this.callback = callback
        val kept = Gson().fromJson(
            SpStore.userPrefs.getString(getStsPrefix() + "_" + stsRamData::class.java.name), stsRamData::class.java
        )
        if (kept != null && kept.expiration > System.currentTimeMillis()) {
            saveSts(kept, file)
            return
        }
        val sts = StsCallback(file)
        val unwrap = object : ResultCallback<Response<stsRamData>> {
            override fun handleResponse(response: Response<stsRamData>?) = sts.handleResponse(response?.data)
            override fun handleError(error: String) = sts.handleError(error)
        }
        val popup = NetWorkUtils.loadPopup(activity, null)
        val listener = if (activity != null) StsRequestCallback(activity, unwrap, popup) else object : ResultCallback<Response<stsRamData>> {
            override fun handleResponse(response: Response<stsRamData>?) {
                if (response?.code == NetWorkUtils.CODE_SUCCESS) unwrap.handleResponse(response) else unwrap.handleError(response?.code.toString())
            }

            override fun handleError(error: String) = unwrap.handleError(error)
        }
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, STS_URL) + STS_URL
        @Suppress("UNCHECKED_CAST")
        val type = TypeToken.getParameterized(Response::class.java, stsRamData::class.java) as TypeToken<Response<stsRamData>>
        AndroidNetworking.post(url)
            .addBodyParameter(mapOf(Api.IDENTITY to ProjectManager.userIdentity))
            .setTag(url)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsParsed(type, ResponseListener(listener))
    }

    /** With credentials: checks whether the file's object exists, then appends to it. */
    fun saveSts(data: stsRamData?, file: File) {
        if (data == null) {
            callback?.handleResponse("no sts")
            return
        }
        val client = OSSClient(Utils.getApp(), data.endpoint)
        val objectKey = "users/${ProjectManager.userIdentity}/${file.name}"
        val request = AppendObjectRequest(data.bucketName, objectKey, file.path)
        val exists = FileExistsCallback(data.bucketName, client, objectKey, request, file)
        Thread {
            try {
                exists.handleResponse(client.doesObjectExist(data.bucketName, objectKey))
            } catch (e: Exception) {
                exists.handleError(e.toString())
            }
        }.start()
    }

    fun getFileLength(bucketName: String?, client: OSSClient?, objectKey: String?, callback: ResultCallback<Long?>) {
        client?.asyncHeadObject(HeadObjectRequest(bucketName, objectKey), HeadObjectCallback(callback))
    }

    fun appendFile(request: AppendObjectRequest?, client: OSSClient?, position: Long, file: File) {
        Logger.i("$TAG append ${file.name} at $position")
        request ?: return
        request.position = position
        client?.asyncAppendObject(request, AppendCallback(file))
    }
}
