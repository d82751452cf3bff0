/*
 * Handles STS credentials fetched for a file upload. Errors go to the worker's shared callback.
 * Received data goes to the worker with the file and is also cached as JSON in user preferences.
 */
package com.telnevio.smartv3.work

import RequestMode.ResponseCallback as ResultCallback
import com.google.gson.Gson
import com.telnevio.smartv3.util.SpStore
import Logging.Logger
import java.io.File

class StsCallback(private val file: File) : ResultCallback<UploadOSSWorker.stsRamData> {
    override fun handleError(error: String) {
        Logger.e(UploadOSSWorker.TAG + " " + "getStsError : " + error)
        UploadOSSWorker.getCallback()?.handleResponse(error)
    }

    override fun handleResponse(data: UploadOSSWorker.stsRamData?) {
        Logger.i(
            UploadOSSWorker.TAG + " " + "handleResponse : " + data
        )
        UploadOSSWorker.saveSts(data, file)
        val urlLocal = SpStore.userPrefs
        val prefix = UploadOSSWorker.getStsPrefix()
        // The key joins the worker's STS prefix with the class name of stsRamData, so each prefix
        // keeps its own cached entry.
        urlLocal.put(
            prefix + "_" + UploadOSSWorker.stsRamData::class.java.name,
            Gson().toJson(data)
        )
    }
}
