package com.telnevio.smartv3.ui.sport

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.location.GpsLocation
import com.telnevio.smartv3.location.LocationCallback
import com.telnevio.smartv3.util.DateFormatUtil
import com.valrevia.smable3.entity.BleAppSportState
import Logging.Logger
import math.MathUtils
import java.util.Date

/**
 * Single sport session state; callbacks are reached only through action objects given to
 * notifyCallbacks.
 */
object SportManager {

    interface SportCallback {
        fun locationAdded(location: Location)

        fun goalDone(type: Int)

        fun sportDataUpdated(sportData: SportData)

        fun sessionStateChange(status: Boolean)

        fun appStateChanged(appSportState: BleAppSportState)
    }

    var sessionState = false  // 运动状态，是否进入运动模式
    var sportStatus = 0

    var sportData = SportData() // 运动数据

    /**
     * Each DAO is fetched from MyDb on first use, so the database must be open by then.
     */
    private val workoutDao by lazy(WorkoutDaoProvider())
    internal val workoutIndexDao by lazy(WorkoutIndexDaoProvider())
    private val sportDataDao by lazy(SportDataDaoProvider())
    val locationDao by lazy(LocationDaoProvider())
    private val sportCallbacks by lazy(SportCallbacksProvider())
    private val bleHandleCallback by lazy(BleHandleCallbackFactory())

    private var totalDistance: Int = 0

    /**
     * Must be set before the first step event, or the lateinit read in stepCallback throws.
     */
    private lateinit var userInfo: UserInfo

    var lastGpsLocation: GpsLocation? = null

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
            // The first fix is always kept, with activity mode 0 and no distance check.
            if (locations.isEmpty()) {
                location.mActivityMode = 0
                addLocation(location)
            } else {
                val last = locations.last()
                // Measured in meters from the last kept point, not the last received fix, so slow
                // drift still adds up.
                val distance = DistanceUtil.getDistance(
                    LatLng(last.mLatitude.toDouble(), last.mLongitude.toDouble()),
                    LatLng(loc.latitude, loc.longitude)
                )
                // 与上一个点距离过近则丢弃
                if (distance < 1.0) {
                    Logger.log("SportManager onLocationChange -> too short tmpDistance=$distance")
                    return
                }
                // Truncated to whole meters per fix: 1.9 m adds 1.
                totalDistance += distance.toInt()
                when (sportStatus) {
                    1 -> addLocation(location)
                    2 -> {
                        // Mode 3 is set only when the previous point lacks it; otherwise the
                        // constructor's value stays.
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
            // Points reach the list regardless of session, but rows are written and
            // lastGpsLocation moves only while a session runs.
            if (isSessionStarted()) {
                MyDb.mDatabase.locationDao().insert(mutableListOf(location))
                updateGpsLocation(loc)
            }
        }
    }

    val stepCallback = object : StepsManager.StepCallback {
        override fun onStepChange(step: Int) {
            sportData.mStep = step
            // In mode 10 calorie is not derived from steps.
            if (sportData.mMode != 10) {
                sportData.mCalorie = StepCalculator.stepsToCalorie(userInfo.gender, userInfo.weight, sportData.mStep)
            }
            // Step-based distance is used only until two GPS points exist.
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
        notifyCallbacks(AddLocationAction(location))
    }

    /**
     * The copy-on-write list lets a callback unregister while this loop runs.
     */
    private fun notifyCallbacks(action: (SportCallback) -> Unit) {
        sportCallbacks.forEach { action(it) }
    }
}
