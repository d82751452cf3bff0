/*
 * Records location data pushed by a BLE device into an on-screen list, a CSV file and a track on a
 * Baidu map. init registers the callback and starts the CSV with a header row, and onDestroy
 * unregisters it. GGA fixes add a row with time, power and coordinates, then extend the map track
 * with a segment and a numbered label. GSV reports add a row of up to eight satellite SNR values.
 * The latest power reading is kept in mPower and in developer preferences.
 */
package com.telnevio.smartv3.ui.me

import app.adapter.ViewHolder2
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.brinomex.androidbase.io.Location
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeveloperShowRealtimeMapAndLocationActivity : BaseListActivity<String>() {

    companion object {
        /**
         * One shared converter from GPS coordinates to the map's coordinates; each use sets the
         * point with coord and then calls convert.
         */
        private val COORDINATE_CONVERTER =
            CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
    }

    private val mMapView: TextureMapView by lazy { findViewById(R.id.mapView) }
    private val mMap: BaiduMap by lazy { mMapView.map }
    /**
     * Backs the list adapter through initList, so rows added here show after notifyDataSetChanged.
     */
    private val mLocationInfoList = arrayListOf<String>()
    /**
     * Converted fixes in arrival order; the list size numbers each map label.
     */
    private val mLatLngList = arrayListOf<LatLng>()
    /**
     * Stays null until init, and writes are skipped while it is null.
     */
    private var mGpsInfo: File? = null
    val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    /**
     * Starts from the stored power value, so rows logged before the first onReadPower still have a
     * power column.
     */
    private var mPower = SpStore.developerPrefs.getInt("DEVICE_POWER").toString()

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadPower(power: Int) {
            SpStore.developerPrefs.put("DEVICE_POWER", power)
            mPower = power.toString()
        }

        override fun onReceiveLocationGga(locationGga: BleLocationGga) {
            // 展示电量值 + 经纬度
            var temp = ""
            temp += format.format(Date()) + ","
            temp += mPower
            // Nine commas close the power column and leave snr1 to snr8 empty, so latitude and
            // longitude fall in the last two header columns.
            temp += ",,,,,,,,,"
            temp += "${locationGga.mLatitude},${locationGga.mLongitude}\n"
            mLocationInfoList += temp
            mGpsInfo?.appendText(temp)
            mListAdapter.notifyDataSetChanged()

            val latLng = LatLng(locationGga.mLatitude, locationGga.mLongitude)
            mLatLngList += COORDINATE_CONVERTER.coord(latLng).convert()
            // The first fix has no earlier point, so it only centers the map and zooms to 20.
            // Later fixes draw just the segment between the last two points.
            if (mLatLngList.size == 1) {
                mMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mLatLngList.first()))
                mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20f))
            } else {
                mMap.addOverlay(
                    PolylineOptions()
                        .width(16)
                        .color(ContextCompat.getColor(mContext, R.color.colorAccent))
                        .points(mLatLngList.takeLast(2))
                )
            }

            // The label shows the 1-based number of this fix, for example 3 on the third fix.
            mMap.addOverlay(
                TextOptions()
                    .text("${mLatLngList.size}")
                    .bgColor(Color.BLACK)
                    .fontSize(32)
                    .fontColor(Color.WHITE)
                    .position(mLatLngList.last())
            )
        }

        override fun onReceiveLocationGsv(locationGsv: List<BleLocationGsv>) {
            var temp = ""
            temp += format.format(Date()) + ","
            temp += mPower
            for (index in locationGsv.indices) {
                temp += ",${locationGsv[index].mSnr}"
                // Stops at index 7 to match the eight snr columns, so ten satellites give eight
                // values. Fewer satellites give a shorter row.
                if (index == locationGsv.size - 1 || index == 7) {
                    temp += " \n"
                    break
                }
            }
            // An empty list skips the loop, so the row still needs its line break here.
            if (locationGsv.isEmpty()) temp += " \n"
            mGpsInfo?.appendText(temp)

            mLocationInfoList += temp
            mListAdapter.notifyDataSetChanged()
        }
    }

    override fun layoutId() = R.layout.activity_developer_show_realtime_map_and_location

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // The file name carries the start time in the same pattern as the row timestamps.
        mGpsInfo = AppStorage.buildFile(Location.EXTERNAL, "GPS_INFO_${format.format(Date())}.csv")
        mGpsInfo?.appendText("Time,Power(%),snr1,snr2,snr3,snr4,snr5,snr6,snr7,snr8,mLatitude,mLongitude\n")
    }

    override fun initList(): MutableList<String> = mLocationInfoList

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun itemLayoutId() = R.layout.list_small_item_1

    override fun initItem(holder: ViewHolder2, item: String, position: Int) {
        holder.setText(android.R.id.text1, "${position + 1}. $item")
    }
}
