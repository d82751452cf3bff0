/*
 * Runs one phone-side workout session: startSport resets the shared sportData, the track list and
 * the distance, then starts GPS, the step counter, a one-second timer and the watch link. GPS
 * fixes pass through locationCallback into locations and the database, steps through stepCallback,
 * and watch messages through onWatchSportState and onWatchSportData, all writing the same
 * sportData. Each change reaches the registered SportCallbacks by wrapping it in a small action
 * object and applying that to every listener. pauseSport and resumeSport only switch sportStatus
 * and tell the watch, while stopSport stops the timer, GPS, steps and watch link and saves a
 * Workout row.
 */
package com.telnevio.smartv3.ui.sport

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.location.GpsLocation
import com.telnevio.smartv3.location.LocationCallback
import com.telnevio.smartv3.util.DateFormatUtil
import com.valrevia.smable3.entity.BleAppSportState
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.location.LocationClient
import com.telnevio.smartv3.location.LocationRequester
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceSportData
import Logging.Logger
import math.MathUtils
import java.util.Date

object SportManager {

    /**
     * Listener for the session; each method is invoked from notifyCallbacks, once per registered
     * callback.
     */
    interface SportCallback {
        fun locationAdded(location: Location)

        fun goalDone(type: Int)

        fun sportDataUpdated(sportData: SportData)

        fun sessionStateChange(status: Boolean)

        fun appStateChanged(appSportState: BleAppSportState)
    }

    var sessionState = false  // 运动状态，是否进入运动模式
    /**
     * 0 when no session runs, otherwise one of the STATE_ constants below; it decides how GPS
     * points are marked and whether the timer counts.
     */
    var sportStatus = 0

    /**
     * startSport replaces this with a fresh instance, so a reference kept from an earlier session
     * no longer receives updates.
     */
    var sportData = SportData() // 运动数据

    /**
     * These lazy properties take provider objects as their initializer, so the DAOs, the callback
     * list and the BLE callback are created on first use only.
     */
    private val workoutDao by lazy(WorkoutDaoProvider())
    internal val workoutIndexDao by lazy(WorkoutIndexDaoProvider())
    private val sportDataDao by lazy(SportDataDaoProvider())
    val locationDao by lazy(LocationDaoProvider())
    private val sportCallbacks by lazy(SportCallbacksProvider())
    private val bleHandleCallback by lazy(BleHandleCallbackFactory())

    /**
     * Sum of whole meters between kept track points, each gap truncated by toInt; startSport
     * resets it to 0.
     */
    private var totalDistance: Int = 0

    /**
     * Assigned in startSport; the step callback reads it, so steps must not arrive before a
     * session has started.
     */
    private lateinit var userInfo: UserInfo

    var lastGpsLocation: GpsLocation? = null

    /**
     * Track of the current session in arrival order; once it holds two points, distance comes from
     * GPS rather than from steps or the watch.
     */
    val locations = ArrayList<Location>()

    val locationCallback = object : LocationCallback {
        override fun onError(message: String) {
            Logger.log("SportManager gps error: $message")
        }

        override fun onLocationChange(loc: GpsLocation) {
            val date = Date()
            val location = Location(
                0, date.time, DateFormatUtil.dateFormat().format(date), sportData.mMode,
                MathUtils.roundToInt(loc.altitude), loc.longitude.toFloat(), loc.latitude.toFloat(), loc.signalLevel
            )
            // The first fix is kept whatever the status, marked activity mode 0, and adds no
            // distance.
            if (locations.isEmpty()) {
                location.mActivityMode = 0
                addLocation(location)
            } else {
                val last = locations.last()
                val distance = DistanceUtil.getDistance(
                    LatLng(last.mLatitude.toDouble(), last.mLongitude.toDouble()),
                    LatLng(loc.latitude, loc.longitude)
                )
                // 与上一个点距离过近则丢弃
                if (distance < 1.0) {
                    Logger.log("SportManager onLocationChange -> too short tmpDistance=$distance")
                    return
                }
                totalDistance += distance.toInt()
                // Status 1 keeps the default mode; a paused point is marked 3 unless the last
                // point already carries 3; a resumed point is marked 2; any other status adds
                // nothing to the list.
                when (sportStatus) {
                    1 -> addLocation(location)
                    2 -> {
                        if (locations.last().mActivityMode != 3) {
                            location.mActivityMode = 3
                        }
                        addLocation(location)
                    }
                    3 -> {
                        location.mActivityMode = 2
                        addLocation(location)
                    }
                }
            }
            // Only while a session runs is the point also written to the database and remembered
            // as lastGpsLocation.
            if (isSessionStarted()) {
                MyDb.mDatabase.locationDao().insert(mutableListOf(location))
                updateGpsLocation(loc)
            }
        }
    }

    val stepCallback = object : StepsManager.StepCallback {
        override fun onStepChange(step: Int) {
            sportData.mStep = step
            // Mode 10 keeps its calorie value instead of deriving it from steps, weight and
            // gender.
            if (sportData.mMode != 10) {
                sportData.mCalorie = StepCalculator.stepsToCalorie(userInfo.gender, userInfo.weight, sportData.mStep)
            }
            // Step-based distance applies only until the track holds two points; after that
            // addLocation sets distance from totalDistance.
            if (locations.isEmpty() || locations.size < 2) {
                sportData.mDistance = StepCalculator.stepsToDistance(userInfo.height, sportData.mStep)
            }
        }
    }

    private fun isSessionStarted(): Boolean = sessionState

    fun updateGpsLocation(loc: GpsLocation) {
        lastGpsLocation = loc
    }

    fun addLocation(location: Location) {
        locations.add(location)
        // From the second kept point on, the track's distance counts rather than the steps'.
        if (locations.size >= 2) sportData.mDistance = totalDistance
        notifyCallbacks(AddLocationAction(location))
    }

    /**
     * Applies one action to each registered callback, in registration order.
     */
    private fun notifyCallbacks(action: (SportCallback) -> Unit) {
        sportCallbacks.forEach { action(it) }
    }

    // The session itself, as the sport tab drives it: start, pause, resume and stop. The state sent to
    // the watch (and received from it) is 1 started, 2 paused, 3 resumed, 4 ended, as sportStatus counts.
    const val STATE_START = 1
    const val STATE_PAUSE = 2
    const val STATE_RESUME = 3
    const val STATE_END = 4

    private var locationClient: LocationClient? = null
    /**
     * Uses the main looper, so the tick and the callback updates it triggers run on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Reposts itself every second until stopSport removes it; each second not spent paused adds
     * one to mDuration and pushes sportData to the callbacks.
     */
    private val tick = object : Runnable {
        override fun run() {
            // Paused seconds are not counted.
            if (sportStatus != STATE_PAUSE) {
                sportData.mDuration++
                notifyCallbacks(UpdateCountTimeAction())
            }
            handler.postDelayed(this, 1000L)
        }
    }

    fun getCurrentSport(): SportData = sportData

    fun addCallback(callback: SportCallback) {
        // Registering the same listener again is ignored, so each event reaches it once.
        if (!sportCallbacks.contains(callback)) sportCallbacks.add(callback)
    }

    fun removeCallback(callback: SportCallback) {
        sportCallbacks.remove(callback)
    }

    fun startSport(mode: Int) {
        // A second start while a session runs is ignored, which also keeps the tick from being
        // posted twice.
        if (sessionState) return
        // The profile comes from the stored JSON; if parsing yields null, a default AppUser
        // supplies gender, weight and height.
        val user = Gson().fromJson(SpStore.getUserPrefs().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        userInfo = UserInfo(user.gender, user.weight, user.height)
        sportData = SportData(mMode = mode, mStart = System.currentTimeMillis())
        locations.clear()
        totalDistance = 0
        lastGpsLocation = null
        sessionState = true
        sportStatus = STATE_START
        BleConnector.addHandleCallback(bleHandleCallback)
        sendState(STATE_START)
        locationClient = LocationRequester.request(locationCallback)
        StepsManager.start(stepCallback)
        handler.postDelayed(tick, 1000L)
        notifyCallbacks(SessionStateChangeAction(true))
    }

    fun pauseSport() {
        // Pausing twice or outside a session does nothing; otherwise the pause is also sent to the
        // watch.
        if (!sessionState || sportStatus == STATE_PAUSE) return
        sportStatus = STATE_PAUSE
        sendState(STATE_PAUSE)
    }

    fun resumeSport() {
        // Only a paused session can resume.
        if (!sessionState || sportStatus != STATE_PAUSE) return
        sportStatus = STATE_RESUME
        sendState(STATE_RESUME)
    }

    /**
     * Ends the session and saves it as a workout (with its track in the Location rows already written);
     * returns the new workout's id, or 0 when no session ran.
     */
    fun stopSport(): Int {
        if (!sessionState) return 0
        // The timer, GPS and step counting stop before the workout is built from sportData.
        handler.removeCallbacks(tick)
        locationClient?.stop()
        locationClient = null
        StepsManager.stop()
        sendState(STATE_END)
        BleConnector.removeHandleCallback(bleHandleCallback)
        // With sessionState false, later GPS points are not stored and watch sport data is
        // ignored.
        sessionState = false
        sportStatus = 0
        val end = System.currentTimeMillis()
        val workout = Workout(
            mTime = sportData.mStart, mLocalTime = DateFormatUtil.dateFormat().format(Date(sportData.mStart)),
            mStart = sportData.mStart, mEnd = end, mMode = sportData.mMode, mDuration = sportData.mDuration,
            mStep = sportData.mStep, mCalorie = sportData.mCalorie, mDistance = sportData.mDistance
        )
        // insert returns row ids; the first, as an Int, is the new workout's id, or 0 if none came
        // back.
        val id = workoutDao.insert(listOf(workout)).firstOrNull()?.toInt() ?: 0
        EventBusUtils.postEvent("workout_change")
        notifyCallbacks(SessionStateChangeAction(false))
        return id
    }

    private fun sendState(state: Int) {
        // With no watch connected, the state change is not sent.
        if (BleConnector.isAvailable()) {
            BleConnector.sendObject(BleKey.APP_SPORT_STATE, BleKeyFlag.UPDATE, BleAppSportState(sportData.mMode, state))
        }
    }

    /** The watch paused, resumed or ended the session. */
    internal fun onWatchSportState(state: BleAppSportState) {
        // Pause, resume and end go through the same methods the phone uses, which send the state
        // back to the watch; other values only reach the listeners.
        when (state.mState) {
            STATE_PAUSE -> pauseSport()
            STATE_RESUME -> resumeSport()
            STATE_END -> stopSport()
        }
        notifyCallbacks(AppSportStateAction(state))
    }

    /** The watch's own steps and calories take the place of the phone's. */
    internal fun onWatchSportData(data: BleDeviceSportData) {
        if (!sessionState) return
        sportData.mStep = data.mStep
        sportData.mCalorie = data.mCalorie
        // Watch distance is used only while the track holds fewer than two points.
        if (locations.size < 2) sportData.mDistance = data.mDistance
        notifyCallbacks(DeviceSportDataUpdateAction())
    }
}
