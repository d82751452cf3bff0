package com.telnevio.smartv3.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.ble.BleConnectStateManager
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.initializer.StockInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.util.SpStore

/**
 * The app's process start: the helper library first (everything else reads the application
 * through Utils.getApp), then the preference stores and their first-run defaults (ProjectManager's
 * init functions, the server's base URL among them), the database, the watch's listeners (records,
 * calls, SMS, camera, voice), the background jobs (AGPS, stocks, weather), the connect-timeout watch and the AI watch faces.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        SpStore.Low
        // The default server, kept when one was chosen before (ServerSelectActivity).
        ProjectManager.initApiBaseUrl()
        ProjectManager.initNotificationDefaults()
        ProjectManager.initWeatherInterval()
        ProjectManager.initLocationSetting(this)
        ProjectManager.initStockColorType()
        ProjectManager.initAutoSyncSetting()
        ProjectManager.initThemeSetting()
        MyDb.init(this)
        BleInitializer.init(this)
        VoiceManager.init()
        listOf(AGPSInitializer, StockInitializer, WeatherInitializer).forEach { it.init(this) }
        BleConnectStateManager.init(this)
        AIWatchFaceManager.init(this)
    }

    companion object {
        const val DEFAULT_API_BASE_URL = "https://api.wearcloud.example/kotlinweb"

        lateinit var instance: MyApplication
            private set
    }
}
