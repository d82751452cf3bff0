package com.telnevio.smartv3.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.util.SpStore

/**
 * The app's process start: the helper library first (everything else reads the application
 * through Utils.getApp), then the preference stores, the server's base URL and the database.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        SpStore.Low
        // The default server, kept when one was chosen before (ServerSelectActivity).
        if (!SpStore.User.contains("API_BASE_URL")) {
            SpStore.User.put("API_BASE_URL", DEFAULT_API_BASE_URL)
        }
        MyDb.init(this)
    }

    companion object {
        const val DEFAULT_API_BASE_URL = "https://api.wearcloud.example/kotlinweb"

        lateinit var instance: MyApplication
            private set
    }
}
