/*
 * Runs one AI watch face job, from the text request to a transfer over BLE. start2 sets the shared
 * running flag and tells the user on the watch and in a silent notification. It then posts a
 * create-job request to either the form API or the JSON API, as ProductManager.isNewJobApi
 * selects. findJob looks up a job by id, handleJobResult loads the first returned image with
 * Glide, and syncWatchFace streams the built face to the watch. The running flag gates every BLE
 * callback: stop clears it on completion or disconnect, and handleError clears it on failure. init
 * must run first, because mApp is lateinit.
 */
package com.telnevio.smartv3.biz

import Logging.Logger
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.JobDetail
import com.telnevio.smartv3.model.JobDetailV2
import com.telnevio.smartv3.model.JobInfo
import com.telnevio.smartv3.model.JobV2Extra
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.aigcCreateJobBody
import com.telnevio.smartv3.network.aigcCreateJobBodyV2
import com.telnevio.smartv3.network.aigcFindJobBody
import com.telnevio.smartv3.ui.device.watchface.WatchFaceStream
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleVoice

object AIWatchFaceManager {
    private val TAG = "AIWatchFaceManager"
    private lateinit var mApp: Application
    /**
     * Read from user prefs once, when the object is first accessed.
     */
    private var jobId = SpStore.getUserPrefs().getString("AIGC_JOBID")

    /**
     * Reports msg both as a BLE voice text on the watch and as a notification. While autoCancel is
     * false, the notification is ongoing and cannot be dismissed; handleError passes true so the
     * failure message can be swiped away.
     */
    fun notifyUser(msg: String, autoCancel: Boolean = false) {
        val audioText = BleVoice(1, System.currentTimeMillis(), msg)
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, audioText)

        val name = mApp.getString(R.string.ai_watchface)
        // The notification id is R.string.ai_watchface, so each call replaces the previous
        // message, and stop cancels it by the same id.
        NotificationUtils.notify(R.string.ai_watchface, NotificationUtils.ChannelConfig(name, name, NotificationManager.IMPORTANCE_LOW)) {
            it.setSmallIcon(R.mipmap.ic_launcher)
            it.setContentTitle(name)
            it.setContentText(msg)
            it.setContentIntent(PendingIntent.getActivity(mApp, 0, IntentUtils.getLaunchAppIntent(mApp.packageName), PendingIntent.FLAG_IMMUTABLE))
            it.setAutoCancel(autoCancel)
            it.setOngoing(!autoCancel)
            it.setSound(null)
            it.setVibrate(null)
            it.setLights(0, 0, 0)
            it.setPriority(NotificationCompat.PRIORITY_MIN)
        }
    }

    /**
     * Registered in init and removed in release; each handler returns early unless a job is
     * running, so stray BLE events after stop or an error are ignored.
     */
    private val handleCallback = object : BleHandleCallback {
        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, sent: Int, bleKey: BleKey) {
            if (!running) return
            if (success) {
                // Progress arrives repeatedly; only the final report, where sent equals total (for
                // example 512 of 512), ends the job.
                if (sent == total) {
                    Logger.log("$TAG -> onStreamProgress synced")
                    stop()
                }
            } else {
                handleError()
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (!running) return
            // Timeouts for other keys are ignored; only a watch face command timeout fails the
            // job.
            if (bleKey == BleKey.WATCH_FACE) {
                handleError()
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            Logger.log("$TAG -> onSessionStateChange $connected $running")
            // A disconnect ends the job through stop, which cancels the notification without
            // posting a failure message.
            if (!connected && running) {
                stop()
            }
        }
    }

    /**
     * The running guard makes repeated errors post only one failure notification. The default
     * message is resolved at call time and needs mApp.
     */
    fun handleError(error: String = mApp.getString(R.string.generate_failed)) {
        if (!running) return
        BleInitializer.setEnabled(false)
        running = false
        notifyUser(error, true)
    }

    fun init(app: Application) {
        Logger.log("$TAG -> init")
        this.mApp = app
        BleConnector.addHandleCallback(handleCallback)
    }

    /**
     * Set true only by start2; cleared by stop and handleError.
     */
    var running = false

    fun start2(query: String) {
        Logger.log("$TAG -> start $running, $query")
        // Ignores a new request while a job is running, so only one job runs at a time.
        if (running) return
        notifyUser(mApp.getString(R.string.generating))
        BleInitializer.setEnabled(true)
        // Set before the request is sent, so BLE callbacks from the later sync are not dropped.
        running = true
        val sp = SpStore.getUserPrefs()
        // The stored style index defaults to 0 when unset; the V2 branch receives the style but
        // does not send it.
        val styleIndex = sp.getInt("AIGC_STYLE", 0)
        val style = ProductCodes.PRODUCT_CODES[styleIndex]
        if (ProductManager.isNewJobApi) {
            createJobV2(query, style, 1)
        } else {
            createJob(query, style, 1)
        }
    }

    /**
     * Has no running guard, so it is safe to call repeatedly; it also stops any stream in
     * progress.
     */
    fun stop() {
        Logger.log("$TAG -> stop")
        BleConnector.stopStream()
        BleInitializer.setEnabled(false)
        running = false
        NotificationUtils.cancel(R.string.ai_watchface)
    }

    /**
     * Pairs with init: after this, no BLE events reach this object until init is called again.
     */
    fun release() {
        stop()
        BleConnector.removeHandleCallback(handleCallback)
    }

    /**
     * Posts a form-encoded create request. The parsed Response<JobInfo> goes to
     * CreateJobParsedListener, which wraps the response callback and handler. The unchecked cast
     * is needed because getParameterized returns an untyped TypeToken.
     */
    @Suppress("UNCHECKED_CAST")
    fun createJob(query: String, style: String, count: Int) {
        Logger.log("$TAG createJob -> $query, $style, $count")
        DialDownloader.setState(1)
        val body = aigcCreateJobBody(query, style, count)
        val handler = CreateJobHandler()
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/baiduDuer/aigc_create_job")
        NetWorkUtils.printParam(baseUrl + "/baiduDuer/aigc_create_job", body)
        val url = baseUrl + "/baiduDuer/aigc_create_job"
        AndroidNetworking.post(url).addBodyParameter(body).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, JobInfo::class.java) as TypeToken<Response<JobInfo>>,
                CreateJobParsedListener(CreateJobResponseCallback(null, handler, popup))
            )
    }

    fun handleJobResult(urls: Array<String>, imageSign: String) {
        Logger.log("$TAG doJobResult -> $urls")
        // No image URLs means the job produced nothing, so the job fails.
        if (urls.isEmpty()) {
            handleError()
            return
        }
        var auth = imageSign
        // The old API needs a Bearer scheme, for example imageSign "abc" becomes "Bearer abc"; the
        // new API sends the sign unchanged.
        if (!ProductManager.isNewJobApi) {
            auth = "Bearer $auth"
        }
        val headers = LazyHeaders.Builder().addHeader("Authorization", auth).build()
        // Only the first URL is loaded here; the whole array is passed on to ImageTarget.
        Glide.with(mApp).asBitmap().load(GlideUrl(urls[0], headers)).into(ImageTarget(urls))
    }

    /**
     * Same request shape as createJob, but it does not touch DialDownloader state and parses the
     * response as Response<JobDetail>.
     */
    @Suppress("UNCHECKED_CAST")
    fun findJob(jobId: String) {
        Logger.log("$TAG findJob -> $jobId, $running")
        val body = aigcFindJobBody(jobId)
        val handler = FindJobHandler()
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/baiduDuer/aigc_find_job")
        NetWorkUtils.printParam(baseUrl + "/baiduDuer/aigc_find_job", body)
        val url = baseUrl + "/baiduDuer/aigc_find_job"
        AndroidNetworking.post(url).addBodyParameter(body).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, JobDetail::class.java) as TypeToken<Response<JobDetail>>,
                FindJobParsedListener(FindJobResponseCallback(null, handler, popup))
            )
    }

    fun syncWatchFace(bg: Bitmap) {
        Logger.log("$TAG sycnWatchFace")
        // Building and sending the stream runs on a new thread, off the caller's thread. Transfer
        // success or failure is reported later through handleCallback.onStreamProgress.
        Thread {
            try {
                notifyUser(mApp.getString(R.string.syncing))
                val dialStream: WatchFaceStream = AIWatchFaceStream(Utils.getApp())
                dialStream.bitmap = bg
                BleConnector.sendStream(BleKey.WATCH_FACE, dialStream.build())
            } catch (e: Exception) {
                e.printStackTrace()
                handleError()
            }
        }.start()
    }

    // The V2 API always requests style 601; the style argument is not sent.
    @Suppress("UNCHECKED_CAST")
    fun createJobV2(query: String, style: String, quality: Int) {
        // Unlike createJob, this sends a JSON body with the shared request headers. A new session
        // id is created for each call, and quality is sent as a string, so 1 becomes "1".
        Logger.log("$TAG createJobV2 -> $query, style = 601, $quality")
        val sessionId = AIManager.createSessionId()
        val body = aigcCreateJobBodyV2(query, sessionId, JobV2Extra("601", quality.toString()))
        val handler = CreateJobV2Handler()
        val headers = NetWorkUtils.getHeadersMap()
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ai/generateImg")
        // The logged parameters are the body merged with the headers.
        NetWorkUtils.printParam(baseUrl + "/ai/generateImg", body + headers)
        val url = baseUrl + "/ai/generateImg"
        AndroidNetworking.post(url).addHeaders(headers).addApplicationJsonBody(body).setTag(url)
            .setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, JobDetailV2::class.java) as TypeToken<Response<JobDetailV2>>,
                CreateJobV2ParsedListener(CreateJobV2ResponseCallback(null, handler, popup))
            )
    }

    /** Whether an AI watch face is being made or sent to the watch (ProjectManager.openWatchFaceScreen waits). */
    fun isSyncing() = running
}
