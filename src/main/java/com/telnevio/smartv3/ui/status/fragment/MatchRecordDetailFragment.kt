/*
 * Shows the detail screen for one stored match record. It fills a header, whole-record totals and
 * totals summed over the record's periods, draws a per-minute heart-rate line chart, and draws the
 * track on either a Baidu or a Google map, chosen by a stored preference, when enough location
 * samples exist. initView drives everything, starting from the record passed in mArg3, and both
 * DAO queries use the window from mStart to mStart plus the duration in seconds times 1000.
 * Location samples are processed, stripped of paused spans and copied into mBaiduPoints or
 * mGooglePoints, which the track, the heat map and the re-centering all share. isShowMap gates map
 * lifecycle forwarding and decides whether sharing captures the scroll view or a map snapshot with
 * the data panel drawn over it.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.dslItem
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.HeatMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.gson.Gson
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.dao.LocationDao
import com.telnevio.smartv3.db.dao.MatchRecordDao
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.MatchPeriod
import com.telnevio.smartv3.db.entity.MatchRecord
import com.telnevio.smartv3.dsl.AdapterStatusItem
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.CustomLatLng
import com.telnevio.smartv3.model.HRMinuteData
import com.telnevio.smartv3.model.LocationData
import com.telnevio.smartv3.pop.MessagePopup
import com.telnevio.smartv3.ui.status.item.getTopMatchTypeImage
import com.telnevio.smartv3.ui.status.item.loadFragmentToMain
import com.telnevio.smartv3.util.CapturePictureUtils
import com.telnevio.smartv3.util.MyPreference
import com.telnevio.smartv3.util.getBaiDuBounds
import com.telnevio.smartv3.util.getBaiDuCenterPoint
import com.telnevio.smartv3.util.getBaiDuCenterPointLatLng
import com.telnevio.smartv3.util.getGoogleCenterPoint
import com.telnevio.smartv3.util.getZoom
import com.telnevio.smartv3.util.milliosToHHmmss
import com.telnevio.smartv3.util.timeDateFormat
import com.telnevio.smartv3.util.timeNFormat
import com.telnevio.smartv3.util.distanceToFloat
import com.telnevio.smartv3.util.getDistanceUnit
import com.telnevio.smartv3.util.speedToFloat
import com.telnevio.smartv3.view.CustomGoogleMapView
import com.telnevio.smartv3.view.chart.ChartSettingTools
import java.util.Date
import com.baidu.mapapi.map.BitmapDescriptorFactory as BDBitmapDescriptorFactory
import com.baidu.mapapi.model.LatLng as BDLatLng

/**
 * Period rows go through the DSL recycler base. The rest of the screen is filled directly from
 * views that are looked up lazily, so they can only be touched once mView exists.
 */
class MatchRecordDetailFragment : BaseDSLRecyclerFragment() {

    /**
     * Set true only in showMapContent, after at least two filtered points reach a map. Lifecycle
     * forwarding and share() rely on it, so that a map view is never touched before it was set up.
     */
    private var isShowMap = false
    private lateinit var lineChart: LineChart
    /**
     * Holds either the chart's existing first data set or a newly styled one, as chosen in
     * showHeartRateUpdateChartData.
     */
    private lateinit var setValue: LineDataSet
    /**
     * Comes from mArg3 in init. initView dereferences it with !!, so this screen needs a
     * MatchRecord argument.
     */
    private var matchRecord: MatchRecord? = null

    private val scrollView: NestedScrollView by lazy { mView.findViewById<NestedScrollView>(R.id.root_view) }
    private val ivMatchType: ImageView by lazy { mView.findViewById<ImageView>(R.id.iv_match_type) }
    private val tvMatchType: TextView by lazy { mView.findViewById<TextView>(R.id.tv_match_type) }
    private val tvMatchDuration: TextView by lazy { mView.findViewById<TextView>(R.id.tv_match_duration) }
    private val tvMatchTime: TextView by lazy { mView.findViewById<TextView>(R.id.tv_match_time) }

    private val tvFullStepValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_step_value) }
    private val tvFullDistanceValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_distance_value) }
    private val tvFullDistanceUnit: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_distance_unit) }
    private val tvFullCalorieValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_calorie_value) }
    private val tvFullAvgBmpValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_avg_bpm_value) }
    private val tvFullMaxBmpValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_max_bpm_value) }
    private val tvFullSpeedValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_speed_value) }
    private val tvFullSpeedUnit: TextView by lazy { mView.findViewById<TextView>(R.id.tv_full_speed_unit) }

    private val tvActiveMatchDuration: TextView by lazy { mView.findViewById<TextView>(R.id.tv_active_match_duration) }
    private val tvStepValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_step_value) }
    private val tvDistanceValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_distance_value) }
    private val tvDistanceUnit: TextView by lazy { mView.findViewById<TextView>(R.id.tv_distance_unit) }
    private val tvCalorieValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_calorie_value) }
    private val tvAvgBmpValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_avg_bpm_value) }
    private val tvMaxBmpValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_max_bpm_value) }
    private val tvSpeedValue: TextView by lazy { mView.findViewById<TextView>(R.id.tv_speed_value) }
    private val tvSpeedUnit: TextView by lazy { mView.findViewById<TextView>(R.id.tv_speed_unit) }
    /**
     * Read once when the fragment is constructed. If no JSON is stored, Gson returns null and a
     * default AppUser is used. Its unit field selects the distance and speed units shown in both
     * panels.
     */
    private val userProfile: AppUser =
        Gson().fromJson(MyPreference.user.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()

    private var mMatchRecordDao: MatchRecordDao = MyDb.mDatabase.matchRecordDao()

    override fun init(savedInstanceState: Bundle?) {
        // A null argument leaves matchRecord null, but an argument of another type throws
        // ClassCastException at this cast.
        matchRecord = mArg3 as MatchRecord?
    }

    /**
     * Order matters here: the panels are filled first, then the chart, then the map. The checkbox
     * listeners are attached after showLocation, but the Google map may still be loading
     * asynchronously at that point.
     */
    override fun initView() {
        super.initView()
        lineChart = mView.findViewById(R.id.recordLineChartHR)
        mView.findViewById<View>(R.id.iv_back).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        mView.findViewById<View>(R.id.iv_delete).setOnClickListener {
            mDeletePopup.showAlignBottom(it)
        }
        mView.findViewById<View>(R.id.iv_share).setOnClickListener {
            share()
        }
        mView.findViewById<View>(R.id.btn_event_log).setOnClickListener {
            // The event log screen receives the same argument keys, and mArg3 is passed through
            // unchanged so that it reads the same record.
            activity?.let { fragmentActivity ->
                val fragment = MatchRecordEventLogFragment::class.java.newInstance()
                fragment.arguments = Bundle().apply {
                    putString("mArg0", null)
                    putInt("mArg1", 0)
                    putParcelable("mArg2", null)
                    putSerializable("mArg3", mArg3)
                }
                loadFragmentToMain(fragmentActivity as AppCompatActivity, fragment)
            }
        }
        ivMatchType.setImageResource(getTopMatchTypeImage(mActivity, matchRecord!!))
        tvMatchType.text = userProfile.nickname
        // mDuration is in seconds, so 5400 becomes 5,400,000 ms before formatting.
        tvMatchDuration.text = milliosToHHmmss((matchRecord?.mPeriod!!.mDuration * 1000))
        tvMatchTime.text = timeDateFormat().format(Date(matchRecord!!.mStart))
        showFullPeriod()
        // For type 3 the event log button, the active panel and its title and divider are hidden.
        // showPeriod is skipped, so the active values are never filled.
        if (matchRecord?.mType == 3) {
            mView.findViewById<View>(R.id.btn_event_log).visibility = View.GONE
            mView.findViewById<View>(R.id.ll_active_panel).visibility = View.GONE
            mView.findViewById<View>(R.id.tv_full_title).visibility = View.GONE
            mView.findViewById<View>(R.id.middle_line).visibility = View.GONE
        } else {
            showPeriod()
        }
        showHeartRateData()
        showLocation()
        // Returns while the Google map is still pending, because touching the lateinit mGoogleMap
        // would throw. Checking the box replaces the track with the heat layer, and unchecking it
        // puts the track back.
        btnMapHot.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isInChinaMainland && !::mGoogleMap.isInitialized) return@setOnCheckedChangeListener
            showHot(isChecked)
            if (isChecked) {
                removeLine()
            } else {
                addLine()
            }
        }
        // Uses the same readiness guard as the heat toggle before switching the map type.
        btnMap3D.setOnCheckedChangeListener { compoundButton, b ->
            if (!isInChinaMainland && !::mGoogleMap.isInitialized) return@setOnCheckedChangeListener
            show3d(b)
        }
    }

    /**
     * Both map setups start in satellite mode, which is the state the unchecked branch selects.
     */
    private fun show3d(isChecked: Boolean) {
        LogUtils.d("show3d ${isChecked}")
        // Checked shows the normal map, unchecked the satellite map
        if (isChecked) {
            if (isInChinaMainland) {
                mBaiDuMap.mapType = BaiduMap.MAP_TYPE_NORMAL
            } else {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        } else {
            if (isInChinaMainland) {
                mBaiDuMap.mapType = BaiduMap.MAP_TYPE_SATELLITE
            } else {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        }
    }

    /**
     * Each check builds a new heat layer from the full shared point list, with radius 20 and the
     * shared gradient. Each uncheck removes the current layer.
     */
    private fun showHot(isChecked: Boolean) {
        LogUtils.d(
            "showHot ${isChecked} b:${mBaiduPoints.size} g:${
                mGooglePoints.size
            }"
        )
        if (isChecked) {
            if (isInChinaMainland) {
                // Exceptions from building or adding the Baidu heat map are only printed, so the
                // box stays checked and no layer appears.
                try {
                    mBaiduHeatMap =
                        HeatMap.Builder().data(mBaiduPoints).radius(20).gradient(mBaiduGradient).build()
                    mBaiDuMap.addHeatMap(mBaiduHeatMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                mGoogleHeatMapProvider = HeatmapTileProvider.Builder()
                    .data(mGooglePoints)
                    .radius(20)
                    .gradient(mGoogleGradient)
                    .build()
                mGoogleHeatMapOverlay =
                    mGoogleMap.addTileOverlay(TileOverlayOptions().tileProvider(mGoogleHeatMapProvider))
            }
        } else {
            if (isInChinaMainland) {
                mBaiduHeatMap?.removeHeatMap()
                mBaiduHeatMap = null
            } else {
                mGoogleHeatMapOverlay?.remove()
                mGoogleHeatMapProvider = null
            }
        }
    }

    /**
     * Three colours are resolved through the application resources when the fragment is
     * constructed. They are paired index by index with the start points below.
     */
    private val HEATMAP_GRADIENT_COLORS = intArrayOf(
        Utils.getApp().resources.getColor(R.color.heatmap_color_1),
        Utils.getApp().resources.getColor(R.color.heatmap_color_2),
        Utils.getApp().resources.getColor(R.color.heatmap_color_3),
    )

    /**
     * colour 1 starts at 30% intensity, colour 2 at 75% and colour 3 at full intensity. Both SDKs
     * use these same arrays.
     */
    private val HEATMAP_GRADIENT_START_POINTS = floatArrayOf(0.3f, 0.75f, 1.0f)

    private val mGoogleGradient = Gradient(HEATMAP_GRADIENT_COLORS, HEATMAP_GRADIENT_START_POINTS)
    private val mBaiduGradient =
        com.baidu.mapapi.map.Gradient(HEATMAP_GRADIENT_COLORS, HEATMAP_GRADIENT_START_POINTS)
    private val btnMapHot: CheckBox by lazy { mView.findViewById<CheckBox>(R.id.btn_map_hot) }
    private val btnMap3D: CheckBox by lazy { mView.findViewById<CheckBox>(R.id.btn_map_3d) }
    private val mapBtnPanel: ViewGroup by lazy { mView.findViewById<ViewGroup>(R.id.map_btn_panel) }

    private val mGMapView: CustomGoogleMapView by lazy { mView.findViewById<CustomGoogleMapView>(R.id.gMapView) }
    /**
     * The start marker, the polyline and the end marker are kept so that addGoogleLine and
     * removeLine can remove the previous ones, which stops repeated toggles from stacking copies.
     */
    private var mGoogleLineStart: Marker? = null
    private var mGoogleLine: Polyline? = null
    private var mGoogleLineEnd: Marker? = null
    private val mGooglePoints = ArrayList<LatLng>()
    /**
     * Assigned only in onMapReady. Every later use either checks isInitialized or runs after a map
     * was shown.
     */
    private lateinit var mGoogleMap: GoogleMap
    private var mGoogleHeatMapProvider: HeatmapTileProvider? = null
    private var mGoogleHeatMapOverlay: TileOverlay? = null


    private val mBMapView: TextureMapView by lazy { mView.findViewById<TextureMapView>(R.id.bMapView) }
    /**
     * Assigned synchronously in showBaiDuMap, so it is ready as soon as the Baidu map is shown.
     */
    private lateinit var mBaiDuMap: BaiduMap
    /**
     * These are Baidu counterparts of the Google marker and polyline references, kept for removal
     * before they are replaced.
     */
    private var mBaiduLineStart: Overlay? = null
    private var mBaiduLine: Overlay? = null
    private var mBaiduLineEnd: Overlay? = null
    private val mBaiduPoints = ArrayList<BDLatLng>()
    private var mBaiduHeatMap: HeatMap? = null


    /**
     * The data panel lies over the map. topMargin pushes it down when a track exists, and the same
     * offset drives the camera centering and the share composite.
     */
    private val recordDataLl: RelativeLayout by lazy { mView.findViewById<RelativeLayout>(R.id.recordDataLl) }
    private val mLocationDao: LocationDao = MyDb.mDatabase.locationDao()
    private val mHeartRateDao: HeartRateDao = MyDb.mDatabase.heartRateDao()

    /**
     * Read once from the "LOCATION_WHERE" preference. The default false selects Google, and every
     * map call branches on this value first.
     */
    private val isInChinaMainland: Boolean = MyPreference.default.getBoolean("LOCATION_WHERE", false)
    /**
     * Given in dp and converted with dp2px wherever it is used.
     */
    private var topMargin = 370f


    /**
     * Draws the track on whichever provider is active, using that provider's shared point list.
     */
    private fun addLine() {
        if (isInChinaMainland) {
            addBaiduLine(mBaiduPoints)
        } else {
            addGoogleLine(mGooglePoints)
        }
    }

    /**
     * first() and last() throw on an empty list. Callers only reach this point after
     * showMapContent has checked for at least two points. The start icon keeps the SDK default
     * anchor, while the end icon is centred on the last point.
     */
    private fun addBaiduLine(points: ArrayList<BDLatLng>) {
        mBaiduLineStart?.remove()
        mBaiduLineStart = createBaiduIcon(R.drawable.sport_start, points.first())
        mBaiduLine?.remove()
        val mPolylineOptions = PolylineOptions()
            .width(12)
            .color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            .isGeodesic(true)
            .points(points)
        mBaiduLine = mBaiDuMap.addOverlay(mPolylineOptions)
        mBaiduLineEnd?.remove()
        mBaiduLineEnd = createBaiduIcon(R.drawable.sport_end, points.last(), true)
    }

    /**
     * Same flow as addBaiduLine. The end marker is anchored at its centre, while the start marker
     * keeps the default anchor of Google markers, which is bottom centre.
     */
    private fun addGoogleLine(points: ArrayList<LatLng>) {
        mGoogleLineStart?.remove() // 移除顺且旧的 start 标识
        mGoogleLineStart = mGoogleMap.addMarker(
            MarkerOptions().position(points.first())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_start))
        )
        mGoogleLine?.remove()
        val options = com.google.android.gms.maps.model.PolylineOptions()
        options.addAll(points).width(12f)
            .color(ContextCompat.getColor(requireContext(), R.color.map_track_color))
        mGoogleLine = mGoogleMap.addPolyline(options)
        mGoogleLineEnd?.remove()
        val lastPoint = points.last()
        mGoogleLineEnd = mGoogleMap.addMarker(
            MarkerOptions().position(lastPoint)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_end))
        )
    }

    /**
     * The overlays are removed, but their references are kept. addLine calls remove on them again
     * before replacing them, which has no effect on overlays that are already gone.
     */
    private fun removeLine() {
        if (isInChinaMainland) {
            mBaiduLineStart?.remove()
            mBaiduLine?.remove()
            mBaiduLineEnd?.remove()
        } else {
            mGoogleLineStart?.remove()
            mGoogleLine?.remove()
            mGoogleLineEnd?.remove()
        }
    }

    /**
     * Queries location samples for the record's time window synchronously on the thread that calls
     * initView. More than two raw samples are required before the panel is moved down and the map
     * pipeline runs.
     */
    private fun showLocation() {
        matchRecord?.let { matchRecord ->
            val mLocationList = mLocationDao.getLocation(
                matchRecord.mStart,
                matchRecord.mStart + matchRecord.mPeriod.mDuration * 1000
            )
            if (mLocationList.isNotEmpty() && mLocationList.count() > 2) {
                (recordDataLl.layoutParams as FrameLayout.LayoutParams).topMargin = SizeUtils.dp2px(
                    topMargin
                )

                // Processing order: the region-specific list from getFinalLocationList, then
                // smoothing, then removal of paused spans. Only the output of all three reaches
                // the map.
                val locationlist =
                    filterStopLocation(
                        LocationData.getSmoothLocationListAlgorithm(
                            LocationData.getFinalLocationList(
                                mLocationList,
                                isInChinaMainland
                            )
                        )
                    )

                showMapContent(locationlist, isInChinaMainland)
            }
        }
    }

    /**
     * Builds excluded intervals from the log, where type 3 opens an interval and type 0 closes it.
     * A closing entry with no earlier opening one is overwritten by the next type 0. Example:
     * mStart 1,000,000, type 3 at mTime 60 and type 0 at mTime 90 give [1,060,000, 1,090,000].
     */
    fun filterStopLocation(locationList: ArrayList<CustomLatLng>): ArrayList<CustomLatLng> {
        // 过滤掉暂停的轨迹采样点
        val stopTimeList = ArrayList<LongArray>()
        matchRecord?.let { matchRecord ->
            matchRecord.mLogList?.let { mLogList ->
                var startPauseTime = 0L
                var endPauseTime = 0L
                for (mMatchLog in mLogList) {
                    val timeStamp =
                        matchRecord.mStart + mMatchLog.mTime * 1000 // matchRecord.mStart也是时间戳，记录比赛log的地方是从0开始计数
                    when (mMatchLog.mType) {
                        3 -> {
                            startPauseTime = timeStamp
                        }

                        0 -> {
                            endPauseTime = timeStamp
                        }
                    }
                    // A pair is recorded only when both ends are set and the end is later than the
                    // start. Both are then reset, so each interval uses its own pair of log
                    // entries.
                    if (startPauseTime > 0 && endPauseTime > 0 && endPauseTime > startPauseTime) {
                        stopTimeList.add(longArrayOf(startPauseTime, endPauseTime))
                        startPauseTime = 0L
                        endPauseTime = 0L
                    }
                }
            }
        }
        val filteredLocationList = ArrayList<CustomLatLng>()
        // The bounds are strict. With the interval above, a sample at 1,075,000 is dropped, while
        // samples at exactly 1,060,000 or 1,090,000 are kept.
        for (location in locationList) {
            var isStop = false
            for (sst in stopTimeList) {
                if (location.time > sst[0] && location.time < sst[1]) {
                    isStop = true
                }
            }
            if (!isStop) {
                filteredLocationList.add(location)
            }
        }
        return filteredLocationList
    }

    /**
     * Returns for fewer than two points, so isShowMap and the map buttons stay off. Points are
     * appended to the shared lists here without clearing, and this is the only place that fills
     * them.
     */
    private fun showMapContent(locationList: ArrayList<CustomLatLng>?, isInChinaMainland: Boolean) {
        if ((locationList == null) || locationList.isEmpty() || locationList.count() < 2) {
            return
        }
        isShowMap = true
        mapBtnPanel.visibility = View.VISIBLE
        if (isInChinaMainland) {
            for (item in locationList) {
                val baiDuLatLng = BDLatLng(item.latitude, item.longitude)
                mBaiduPoints.add(baiDuLatLng)
            }
            showBaiDuMap(locationList)
        } else {
            for (item in locationList) {
                val googleLatLng = LatLng(item.latitude, item.longitude)
                mGooglePoints.add(googleLatLng)
            }
            showGoogleMap(locationList)
        }
        // On any action other than ACTION_UP the scroll view may intercept, and on ACTION_UP it
        // may not. Returning true consumes every touch on the panel, so those touches never reach
        // the views behind it.
        recordDataLl.setOnTouchListener { v, event ->
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
            true
        }
    }

    /**
     * While a finger is down, the map touch listener stops the scroll view from intercepting, so
     * drags pan the map rather than scroll the page. ACTION_UP releases the scroll view again.
     */
    private fun showGoogleMap(locationList: ArrayList<CustomLatLng>) {
        mGMapView.visibility = View.VISIBLE
        mGMapView.setOnMapTouchListener(object : CustomGoogleMapView.OnMapTouchListener {
            override fun onMapTouch(motionEvent: MotionEvent) {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false)
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }
            }
        })
        // The MapView must get onCreate before getMapAsync. Its later lifecycle calls come from
        // onResume, onPause and onDestroy, gated by isShowMap.
        mGMapView.onCreate(null)
        mGMapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap?) {
                MapsInitializer.initialize(mActivity)
                if (map == null) {
                    return
                }
                mGoogleMap = map
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
                // Re-centres when the new bottom edge (i4) lies below the old one (i8), for
                // example when the view grows from a zero height to its real one. The projection
                // would be wrong on the smaller view.
                mGMapView.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
                    if (i4 > i8) {
                        adjustGoogleCenter(locationList)
                    }
                }
                adjustGoogleCenter(locationList)
                addLine()
            }
        })
    }

    /**
     * First centres on the track at getZoom minus 2. It then reads the latitude at screen row
     * topMargin/2 and moves the camera south by the gap between that latitude and the track
     * centre. As a result, the track centre appears at that row, midway through the map strip
     * above the panel. Example: 370 dp at density 3 gives 1110 px, so the centre appears at row
     * 555. This holds for a north-up camera.
     */
    private fun adjustGoogleCenter(locationList: ArrayList<CustomLatLng>) {
        val googleCenterPoint = getGoogleCenterPoint(locationList)
        mGoogleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                googleCenterPoint,
                getZoom(locationList) - 2.0f
            )
        )
        val projection = mGoogleMap.getProjection()
        val screenLocation = Point(0, SizeUtils.dp2px(topMargin) / 2)
        val t = projection.fromScreenLocation(screenLocation)
        mGoogleMap.moveCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(
                    googleCenterPoint.latitude + (googleCenterPoint.latitude - t.latitude),
                    googleCenterPoint.longitude
                )
            )
        )
    }

    /**
     * Zoom and scale controls and the compass are hidden. mBaiDuMap is set here right away, so the
     * checkboxes can use it at once.
     */
    private fun showBaiDuMap(locationList: ArrayList<CustomLatLng>) {
        mBMapView.visibility = View.VISIBLE
        mBMapView.showZoomControls(false)
        mBMapView.showScaleControl(false)
        val map = mBMapView.map
        map.setCompassEnable(false)
        mBaiDuMap = map
        mBaiDuMap.setOnMapTouchListener { motionEvent ->
            val action = motionEvent.action
            if (action == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false)
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true)
            }
        }
        mBaiDuMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE)
        // Centering waits for the map-loaded callback because the view size and projection are
        // needed. The layout listener repeats it when the view grows, just as on Google.
        mBaiDuMap.setOnMapLoadedCallback {
            mBMapView.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
                if (i4 > i8) {
                    adjustBaiduCenter(locationList)
                }
            }
            adjustBaiduCenter(locationList)
        }
        // The track is drawn immediately, without waiting for the load callback.
        addLine()
    }

    /**
     * Three status updates apply in order: the centre point, bounds fitted to the view's width and
     * height, and finally a zoom of getZoom minus 1 that overrides the fitted zoom. Then the same
     * topMargin/2 shift as on Google is applied, measured against getBaiDuCenterPointLatLng rather
     * than the current camera.
     */
    private fun adjustBaiduCenter(locationList: ArrayList<CustomLatLng>) {
        val centerPoint = getBaiDuCenterPoint(locationList)
        mBaiDuMap.setMapStatus(centerPoint)
        mBaiDuMap.setMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                getBaiDuBounds(locationList),
                mBMapView.width,
                mBMapView.height
            )
        )
        mBaiDuMap.setMapStatus(MapStatusUpdateFactory.zoomTo(getZoom(locationList) - 1.0f))
        val projection = mBaiDuMap.getProjection()
        val screenLocation = Point(0, SizeUtils.dp2px(topMargin) / 2)
        val t = projection.fromScreenLocation(screenLocation)
        val baiDuCenterPointLatLng = getBaiDuCenterPointLatLng(locationList)
        val lal = com.baidu.mapapi.model.LatLng(
            baiDuCenterPointLatLng.latitude + (baiDuCenterPointLatLng.latitude - t.latitude),
            baiDuCenterPointLatLng.longitude
        )
        mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newLatLng(lal))
    }

    /**
     * Markers are flat, not draggable and at zIndex 9. With isCenter the icon is centred on the
     * point; otherwise the SDK default anchor applies.
     */
    private fun createBaiduIcon(
        @DrawableRes imgRes: Int,
        latLng: BDLatLng,
        isCenter: Boolean = false
    ): Overlay {
        val options = com.baidu.mapapi.map.MarkerOptions().position(latLng)
            .icon(BDBitmapDescriptorFactory.fromResource(imgRes))
            .draggable(false)
            .flat(true)
            .zIndex(9)
        if (isCenter) {
            options.anchor(0.5f, 0.5f)
        }
        return mBaiDuMap.addOverlay(options)
    }

    /**
     * Uses the record's single mPeriod. The stored distance is multiplied by 10 before
     * distanceToFloat converts it for the user's unit.
     */
    private fun showFullPeriod() {
        matchRecord?.mPeriod?.let { mPeriod ->
            tvFullStepValue.text = mPeriod.mStep.toString()
            tvFullDistanceValue.text =
                distanceToFloat(mPeriod.mDistance * 10, userProfile.unit).toString()
            tvFullDistanceUnit.setText(getDistanceUnit(userProfile.unit))
            tvFullCalorieValue.text = mPeriod.mCalorie.toString()
            tvFullAvgBmpValue.text = mPeriod.mAvgBpm.toString()
            tvFullMaxBmpValue.text = mPeriod.mMaxBpm.toString()
            tvFullSpeedValue.text =
                speedToFloat(mPeriod.mSpeed, userProfile.unit).toString()
            tvFullSpeedUnit.setText(speedUnit)
        }
    }

    /**
     * Duration, steps, distance and calories are summed, and max bpm is the largest period
     * maximum. Average bpm and speed are integer means of the per-period values, not weighted by
     * duration. Example: averages 120 and 131 give 251 / 2 = 125. An empty list leaves the views
     * unchanged.
     */
    private fun showPeriod() {
        matchRecord?.mPeriodList?.let { mPeriodList ->
            if (mPeriodList.isNotEmpty()) {
                var mDuration = 0
                var mStep = 0
                var mDistance = 0
                var mCalorie = 0
                var mAvgBpm = 0
                var mMaxBpm = 0
                var mSpeed = 0
                mPeriodList.forEach { mPeriod ->
                    mDuration += mPeriod.mDuration
                    mStep += mPeriod.mStep
                    mDistance += mPeriod.mDistance
                    mCalorie += mPeriod.mCalorie
                    mAvgBpm += mPeriod.mAvgBpm
                    if (mPeriod.mMaxBpm > mMaxBpm) {
                        mMaxBpm = mPeriod.mMaxBpm
                    }
                    mSpeed += mPeriod.mSpeed
                }
                tvActiveMatchDuration.text = milliosToHHmmss(mDuration * 1000)
                tvStepValue.text = mStep.toString()
                tvDistanceValue.text =
                    distanceToFloat(mDistance * 10, userProfile.unit).toString()
                tvDistanceUnit.setText(getDistanceUnit(userProfile.unit))
                tvCalorieValue.text = mCalorie.toString()
                tvAvgBmpValue.text = (mAvgBpm / mPeriodList.size).toString()
                tvMaxBmpValue.text = mMaxBpm.toString()
                tvSpeedValue.text =
                    speedToFloat(mSpeed / mPeriodList.size, userProfile.unit).toString()
                tvSpeedUnit.setText(speedUnit)
            }
        }
    }

    /**
     * The x axis counts minutes from 0 to duration/60 + 1. For 5400 s, xMax is 91, and 92 labels
     * are made, each formatted as mStart plus i minutes. yMax rounds the record's max bpm down to
     * a multiple of ten and adds ten, so 157 gives 160 and 160 gives 170.
     */
    @Suppress("MoveVariableDeclarationIntoWhen")
    private fun showHeartRateData() {
        matchRecord?.let { matchRecord ->
            val heartRates =
                mHeartRateDao.getHeartRates(
                    matchRecord.mStart,
                    matchRecord.mStart + matchRecord.mPeriod.mDuration * 1000
                )

            val xMin = 0
            val xMax = matchRecord.mPeriod.mDuration / 60 + 1
            val xUnit = 1
            ChartSettingTools.commonLineChartSetting(lineChart)
            var yMax = ((matchRecord.mPeriod.mMaxBpm / 10) * 10 + 10).toFloat()
            ChartSettingTools.yAxisCommonSetting(
                lineChart.axisLeft,
                lineChart.axisRight,
                yMax,
                80f,
            )
            // The chart is display only: touch, description and legend are all turned off.
            lineChart.setTouchEnabled(false)
            lineChart.description.isEnabled = false
            lineChart.legend.isEnabled = false
            val xAxis: XAxis = lineChart.xAxis
            ChartSettingTools.xAxixCommonSetting(xAxis, false, lineChart.context)
            xAxis.axisMinimum = xMin.toFloat()
            xAxis.setGranularity(xUnit.toFloat())
            xAxis.axisMaximum = xMax.toFloat()

            // One label per minute of the match
            val dataFormat = timeNFormat()
            val xValsDate = ArrayList<String?>()
            var i = 0
            while (i <= xMax) {
                xValsDate.add(
                    TimeUtils.millis2String(
                        matchRecord.mStart + i * 60 * 1000,
                        dataFormat
                    )
                )
                i++
            }
            xAxis.valueFormatter = IndexAxisValueFormatter(xValsDate)

            showHeartRateFilterData(heartRates)
        }
    }

    /**
     * mutableMapOf keeps insertion order, so the buckets are keyed every 60,000 ms from mStart and
     * scanned oldest first. Each sample goes into the first bucket whose key is at or after its
     * time, so a sample at mStart + 30 s is counted under mStart + 60 s.
     */
    private fun showHeartRateFilterData(heartRates: MutableList<HeartRate>) {
        matchRecord?.let { matchRecord ->
            val postValue = ArrayList<Entry>()
            val map = mutableMapOf<Long, HRMinuteData>()
            // The range ends at the last full minute. For a 90 s duration the keys are mStart and
            // mStart + 60 s, so a sample at mStart + 80 s matches no key and is not counted.
            for (time in (matchRecord.mStart..(matchRecord.mStart + matchRecord.mPeriod.mDuration * 1000) step (1 * 60 * 1000))) {
                map[time] = HRMinuteData(0, 0)
            }
            for (item in heartRates) {
                for (time in map) {
                    if (item.mTime <= time.key) {
                        time.value.total = time.value.total + item.mBpm
                        time.value.num = time.value.num + 1
                        break
                    }
                }

            }
            // x is the bucket index and advances even for empty buckets, so gaps keep their minute
            // position on the axis. Each plotted value is the integer mean of the bucket's
            // samples.
            var key = 0f
            var maxBpm = 0
            var minBpm = 0
            for (item in map.entries) {
                val value = item.value
                if (value.num != 0 && value.total != 0) {
                    val bpm = value.total / value.num
                    postValue.add(Entry(key, bpm.toFloat()))
                    if (maxBpm < bpm) {
                        maxBpm = bpm
                    }
                    if (minBpm == 0) {
                        minBpm = bpm
                    } else {
                        if ((1..bpm).contains(bpm)) {
                            if (bpm < minBpm) {
                                minBpm = bpm
                            }
                        }
                    }
                }
                key += 1
            }
            showHeartRateUpdateChartData(postValue)
        }
    }

    private fun showHeartRateUpdateChartData(values: List<Entry>) {
        // If the chart already has data, its first set is refilled and every level is notified.
        // Otherwise a styled set with a fill drawable is built and value labels are turned off.
        if (lineChart.data != null && lineChart.data.getDataSetCount() > 0) {
            setValue = lineChart.data.getDataSetByIndex(0) as LineDataSet
            setValue.setValues(values)
            setValue.notifyDataSetChanged()
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            setValue = LineDataSet(values, "")
            setValue.color = ContextCompat.getColor(mActivity, R.color.hr_color)
            setValue.setCircleColor(ContextCompat.getColor(mActivity, R.color.hr_color))
            setValue.lineWidth = 2f
            setValue.circleRadius = 1f
            setValue.setDrawCircleHole(false)
            setValue.setDrawIcons(false)
            setValue.setDrawFilled(true)
            val hrDrawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_hr)
            setValue.setFillDrawable(hrDrawable)
            val newLineDataSet = arrayOf<ILineDataSet>(setValue)
            val data = LineData(*newLineDataSet)
            data.setDrawValues(false)
            lineChart.setData(data)
        }
        // The line is animated along x over 1000 ms.
        lineChart.animateX(1000)
        lineChart.invalidate()
    }

    /**
     * Unit 0 selects km/h, and any other value selects mi/h.
     */
    @get:StringRes
    private val speedUnit: Int
        get() = if (userProfile.unit == 0) R.string.km_h else R.string.mi_h

    /**
     * Created on the first delete tap. Confirming deletes every record matching this record's
     * mStart through the DAO, using the record's start time as the key.
     */
    private val mDeletePopup: MessagePopup by lazy {
        MessagePopup((mActivity)).apply {
            mTitle = R.string.delete_record_remind
            setNeg(R.string.cancel) {}
            setPos(R.string.delete) {
                matchRecord?.let { match ->
                    mMatchRecordDao.deleteRecordByStartTime(match.mStart)
                }
            }
        }
    }

    /**
     * Without a map, the whole scroll view is captured. With a map, the snapshot is delivered
     * asynchronously and composed in the callback. On Google nothing happens until onMapReady has
     * run.
     */
    fun share() {
        if (!isShowMap) {
            val bitmap = CapturePictureUtils.getViewBitmap(scrollView)
            CapturePictureUtils.saveAndShareBitmap(
                mActivity,
                bitmap
            )
        } else {
            if (isInChinaMainland) {
                mBaiDuMap.snapshot {
                    it?.let {
                        shareMapBitmap(it)
                    }
                }
            } else if (::mGoogleMap.isInitialized) {
                mGoogleMap.snapshot {
                    it?.let {
                        shareMapBitmap(it)
                    }
                }
            }
        }
    }

    /**
     * A new ARGB_8888 bitmap the size of the snapshot receives the snapshot first and then a
     * capture of the data panel at topMargin px, the same offset the panel has on screen. Any part
     * of the panel beyond the snapshot's height is cut off.
     */
    private fun shareMapBitmap(it: Bitmap) {
        val mapBitmap = it
        val bitmap =
            Bitmap.createBitmap(
                mapBitmap.width,
                mapBitmap.height,
                Bitmap.Config.ARGB_8888
            )

        // Draw the data panel over the map snapshot
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(mapBitmap, 0f, 0f, null)

        canvas.drawBitmap(
            CapturePictureUtils.getViewBitmap(recordDataLl),
            0f,
            SizeUtils.dp2px(topMargin)
                .toFloat(),
            null
        )
        CapturePictureUtils.saveAndShareBitmap(mActivity, bitmap)
    }

    /**
     * Swaps in the app's own status item and keeps it in adapterStatus for the base class.
     */
    override fun adapterStatusItem(): DslAdapterStatusItem {
        adapterStatus = AdapterStatusItem()
        return adapterStatus
    }

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.rv

    override fun layoutId(): Int {
        return R.layout.fragment_match_record_detail
    }

    /**
     * Size is not fixed because rows are added per period. The record's periods become list rows
     * inside renderAdapter.
     */
    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        recyclerView.setHasFixedSize(false)
        renderAdapter {
            setAdapterStatus(0)
            matchRecord.let { matchRecord ->
                matchRecord?.mPeriodList?.let { mPeriodList ->
                    doItem(mPeriodList)
                }
            }
        }
    }

    /**
     * Adds one row per period in list order, passing each period's index along with it.
     */
    private fun doItem(list: MutableList<MatchPeriod>) {
        list.forEachIndexed { index, mPeriod ->
            dslAdapter.dslItem(
                R.layout.layout_match_period_item,
                matchPeriodItem(mPeriod, this, index)
            )
        }
    }

    /**
     * Lifecycle events are forwarded only to the map view that was set up. If no track was shown,
     * neither view receives them.
     */
    override fun onResume() {
        super.onResume()
        if (isShowMap) {
            if (isInChinaMainland) {
                mBMapView.onResume()
            } else {
                mGMapView.onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isShowMap) {
            if (isInChinaMainland) {
                mBMapView.onPause()
            } else {
                mGMapView.onPause()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isShowMap) {
            if (isInChinaMainland) {
                mBMapView.onDestroy()
            } else {
                mGMapView.onDestroy()
            }
        }
    }
}
