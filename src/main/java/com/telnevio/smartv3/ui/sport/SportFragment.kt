/*
 * Drives the phone's sport session from the sport tab: the start, pause and stop buttons call
 * SportManager, and SportManager calls back through SportCallback, which redraws the four data
 * places and the buttons. Which type each place shows is read from the saved order on every
 * redraw, so a choice made in SportShowDataSelectActivity appears at the next onResume. The
 * fragment registers as a callback when its view is made and unregisters when that view is
 * destroyed.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.extension.PermissionStatus
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.ui.status.fragment.SportRecordsFragment
import com.telnevio.smartv3.ui.status.item.loadFragmentToMain
import com.valrevia.smable3.entity.BleAppSportState
import permission.PermissionHelper

/**
 * The sport tab: starts, pauses, resumes and stops the phone's sport session ([SportManager]) and shows
 * its data at the four places [SportDataOrder] gives; a place opens [SportShowDataSelectActivity] to
 * choose what it shows. Its records button shows the sport records (SportRecordsFragment).
 */
class SportFragment : Fragment(), SportManager.SportCallback {

    /**
     * The four data places; a place's index plus one is the place number that the saved order
     * uses.
     */
    private lateinit var places: List<TextView>
    private lateinit var btStart: Button
    private lateinit var btPause: Button
    private lateinit var btStop: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sport, container, false)
        places = listOf(R.id.tvData1, R.id.tvData2, R.id.tvData3, R.id.tvData4).map { view.findViewById(it) }
        places.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                // The place number, 1 to 4, goes as mArg1, so the picker knows which place it
                // replaces.
                startActivity(Intent(requireActivity(), SportShowDataSelectActivity::class.java).putExtra("mArg1", index + 1))
            }
        }
        btStart = view.findViewById(R.id.btStart)
        btPause = view.findViewById(R.id.btPause)
        btStop = view.findViewById(R.id.btStop)
        btStart.setOnClickListener {
            // The track needs the phone's location; without it the session does not start.
            PermissionHelper.request(PermissionUtils.permission("LOCATION")) {
                // Only a granted result starts a session; any other status shows a toast.
                if (it == PermissionStatus.GRANTED) SportManager.startSport(MODE_RUNNING)
                else ToastUtils.showLong(R.string.sport_location_denied)
            }
        }
        btPause.setOnClickListener {
            // One button both pauses and resumes; the buttons are redrawn at once after the call.
            if (SportManager.sportStatus == SportManager.STATE_PAUSE) SportManager.resumeSport() else SportManager.pauseSport()
            showState()
        }
        btStop.setOnClickListener { SportManager.stopSport() }
        view.findViewById<Button>(R.id.btRecords).setOnClickListener {
            loadFragmentToMain(requireActivity() as AppCompatActivity, SportRecordsFragment())
        }
        // Removed again in onDestroyView; the views are then drawn from the current session.
        SportManager.addCallback(this)
        showState()
        showData(SportManager.getCurrentSport())
        return view
    }

    override fun onResume() {
        super.onResume()
        showData(SportManager.getCurrentSport())
    }

    override fun onDestroyView() {
        SportManager.removeCallback(this)
        super.onDestroyView()
    }

    private fun showState() {
        // True while a session exists, paused or not: Start hides and Pause and Stop show, and the
        // pause label follows sportStatus.
        val running = SportManager.sessionState
        btStart.visibility = if (running) View.GONE else View.VISIBLE
        btPause.visibility = if (running) View.VISIBLE else View.GONE
        btStop.visibility = if (running) View.VISIBLE else View.GONE
        btPause.setText(if (SportManager.sportStatus == SportManager.STATE_PAUSE) R.string.sport_resume else R.string.sport_pause)
    }

    private fun showData(data: SportData) {
        val order = SportShowDataSelectActivity.loadOrder().orderMap()
        // Each place shows the type whose saved value equals its place number: with TIME at 2, the
        // second view shows time. A place that no type claims shows the none text, and types with
        // value 0 appear nowhere.
        places.forEachIndexed { index, tv ->
            val type = order.entries.firstOrNull { it.value == index + 1 }?.key
            tv.text = if (type == null) getString(R.string.data_none) else "${getString(label(type))}: ${value(type, data)}"
        }
    }

    private fun label(type: SportDataType): Int = when (type) {
        SportDataType.TIME -> R.string.time
        SportDataType.DISTANCE -> R.string.distance
        SportDataType.PACE -> R.string.pace
        SportDataType.CALORIES -> R.string.calories
        SportDataType.STEP -> R.string.steps
        SportDataType.SPM -> R.string.spm
        SportDataType.ALTITUDE -> R.string.altitude
        SportDataType.HEARTRATE -> R.string.heart_rate
    }

    /**
     * For example, TIME with mDuration 3725 gives 01:02:05, and PACE with 1800 s over 5000 m gives
     * 360.
     */
    private fun value(type: SportDataType, data: SportData): String = when (type) {
        SportDataType.TIME -> "%02d:%02d:%02d".format(data.mDuration / 3600, data.mDuration / 60 % 60, data.mDuration % 60)
        SportDataType.DISTANCE -> data.mDistance.toString()
        // Seconds per kilometre.
        SportDataType.PACE -> if (data.mDistance == 0) getString(R.string.data_none) else (data.mDuration * 1000 / data.mDistance).toString()
        SportDataType.CALORIES -> data.mCalorie.toString()
        SportDataType.STEP -> data.mStep.toString()
        // Steps per minute over the whole session: 1500 steps in 600 s gives 150; a zero duration
        // shows 0 instead of dividing.
        SportDataType.SPM -> if (data.mDuration == 0) "0" else (data.mStep * 60 / data.mDuration).toString()
        SportDataType.ALTITUDE -> (SportManager.lastGpsLocation?.altitude?.toInt() ?: 0).toString()
        SportDataType.HEARTRATE -> getString(R.string.data_none)
    }

    override fun locationAdded(location: Location) {
        showData(SportManager.getCurrentSport())
    }

    override fun goalDone(type: Int) {}

    override fun sportDataUpdated(sportData: SportData) {
        if (view != null) showData(sportData)
    }

    override fun sessionStateChange(status: Boolean) {
        if (view != null) {
            showState()
            showData(SportManager.getCurrentSport())
        }
    }

    override fun appStateChanged(appSportState: BleAppSportState) {
        if (view != null) showState()
    }

    companion object {
        /** The mode the phone session records (outdoor running). */
        const val MODE_RUNNING = 1
    }
}
