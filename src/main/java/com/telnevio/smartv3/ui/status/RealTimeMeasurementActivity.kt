/*
 * Runs one live measurement of heart rate, blood pressure or blood oxygen on the connected BLE
 * device and shows the result. init takes the type from mArg1 and registers the BLE callback.
 * initView styles the screen for that type and calls measurementStart, which sends a request and
 * arms a 60-second timeout. Results come either from mBleHandleCallback, which requests a reading
 * or shows live heart rates, or from the EventTag handlers, which show the newest database row.
 * onDestroy cancels the timer, unregisters the callback and sends the same request with 1 in place
 * of 2 as the last argument.
 */
package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodOxygenDao
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import resources.ColorResources as ColorCompat
import eventbus.EventTag
import Logging.Logger

class RealTimeMeasurementActivity : BaseActivity() {

    companion object {
        const val TYPE_HEARTRATE = 0
        const val TYPE_BLOOD_PRESSURE = 1
        const val TYPE_BLOOD_OXYGEN = 2
        const val TYPE_PRESSURE = 3
    }

    private val llMeasurement: ViewGroup by lazy { findViewById(R.id.ll_measurement) }
    private val ivIcMeasurement: ImageView by lazy { findViewById(R.id.iv_ic_measurement) }
    private val tvValue: PFMedium by lazy { findViewById(R.id.tv_value) }
    private val tvUnit: TextView by lazy { findViewById(R.id.tv_unit) }
    private val tvInfo: TextView by lazy { findViewById(R.id.tv_info) }
    private val btnBottom: View by lazy { findViewById(R.id.btn_bottom) }

    private val mHeartRateDao: HeartRateDao = MyDb.mDatabase.heartRateDao()
    private val mBloodPressureDao: BloodPressureDao = MyDb.mDatabase.bloodPressureDao()
    private val mBloodOxygenDao: BloodOxygenDao = MyDb.mDatabase.bloodOxygenDao()

    /**
     * Set from mArg1 in init. A value outside 0..2 makes initView style nothing and sends a
     * no-argument BleRealTimeMeasurement.
     */
    private var mCurMeasureType = TYPE_HEARTRATE
    /**
     * Latest bpm shown. It is reset to 0 on every start, and the timeout treats 0 as "no reading
     * arrived".
     */
    private var mLastBpm = 0
    /**
     * Holds only the timeout runnable. It is cleared before each rearm and in onDestroy.
     */
    private val mHandler = Handler()

    /**
     * The measuring state is read from the label, not kept in a flag. Setting tvInfo to measured
     * or measure_failed therefore also disarms the timeout's check.
     */
    private fun isMeasuring(): Boolean {
        return tvInfo.text.toString() == getString(R.string.measuring)
    }

    /**
     * Only the animated icons loaded by Glide are GifDrawable. The static blood-pressure icon
     * matches no branch, so only the button changes.
     */
    private fun measurementEnd() {
        when (val ivChecking = ivIcMeasurement.drawable) {
            is GifDrawable -> ivChecking.stop()
        }
        btnBottom.visibility = View.VISIBLE
    }

    private fun measurementStart() {
        mLastBpm = 0

        when (val ivChecking = ivIcMeasurement.drawable) {
            is GifDrawable -> ivChecking.start()
        }

        tvInfo.setText(R.string.measuring)
        tvValue.setText(R.string.data_none)

        // Each type sets a different one of the first three arguments to 1. onDestroy repeats this
        // mapping with 1 as the last argument.
        val bleRealTimeMeasurement = when (mCurMeasureType) {
            TYPE_HEARTRATE -> BleRealTimeMeasurement(1, 0, 0, 0, 2)
            TYPE_BLOOD_PRESSURE -> BleRealTimeMeasurement(0, 0, 1, 0, 2)
            TYPE_BLOOD_OXYGEN -> BleRealTimeMeasurement(0, 1, 0, 0, 2)
            else -> BleRealTimeMeasurement()
        }
        BleConnector.sendObject(
            BleKey.REALTIME_MEASUREMENT,
            BleKeyFlag.UPDATE,
            bleRealTimeMeasurement
        )

        // The bottom button stays hidden until a result, a live bpm or a failure shows it again.
        btnBottom.visibility = View.INVISIBLE
        // Drops any earlier timeout, such as one from a retry, so only one 60-second timer is
        // pending.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            if (isMeasuring()) {
                Logger.w("measure timeout detect")
                // onUpdateHeartRate never changes tvInfo, so with live heart rate the label still
                // reads measuring after 60 s. The popup then depends on mLastBpm: if 72 bpm
                // arrived, no popup is shown; if it is still 0, the measurement fails.
                if (ProductManager.supportsRealtimeHeartRate() && mCurMeasureType == TYPE_HEARTRATE) {
                    if (mLastBpm == 0) {
                        showMessureFailedPopup()
                    }
                } else {
                    showMessureFailedPopup()
                }
            }
        }, 60 * 1000L)
    }

    /**
     * Setting measure_failed makes isMeasuring false, so a still-pending timeout shows no second
     * popup. The dialog cannot be tapped away: cancel finishes the activity, and retry calls
     * measurementStart, which rearms the timer.
     */
    private fun showMessureFailedPopup() {
        tvInfo.setText(R.string.measure_failed)

        val messageDialog = MessageDialog(this)
        messageDialog.setTitleResId(R.string.measure_failed)
        messageDialog.setContentResId(R.string.measurement_tip)
        messageDialog.setClickToDismiss(false)
        messageDialog.setFirstButton(R.string.cancel) {
            finish()
            true
        }
        messageDialog.setSecondButton(R.string.measure_retry) {
            measurementStart() // retry
            true
        }
        messageDialog.showAtContent()

        // Clears any partial value, then stops the animation and shows the button again.
        tvValue.setText(R.string.data_none)
        measurementEnd()
    }

    override fun init(bundle: Bundle?) {
        // Paired with removeHandleCallback in onDestroy. Until then the callback can touch views
        // of this activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
        mCurMeasureType = mArg1
    }

    /**
     * Depends on mCurMeasureType from init, so init must run first. It ends by starting the
     * measurement right away.
     */
    override fun initView() {
        when (mCurMeasureType) {
            TYPE_HEARTRATE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_hr)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_hr)
                tvValue.setTextColor(ColorCompat.getColor(
                    mContext,
                    R.color.measurement_text_color_hr
                ))
                tvUnit.setText(R.string.bpm)

                // Caching is off for the animated raw icon. Loaded this way, the drawable can be a
                // GifDrawable that measurementStart and measurementEnd start and stop.
                Glide.with(this)
                    .load(R.raw.icon_measurement_hr)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivIcMeasurement)
            }
            TYPE_BLOOD_PRESSURE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_bp)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bp)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_bp)
                tvValue.setTextColor(ColorCompat.getColor(
                    mContext,
                    R.color.measurement_text_color_bp
                ))
                tvUnit.setText(R.string.mmhg)
            }
            TYPE_BLOOD_OXYGEN -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_bog)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bog)
                tvValue.setTextColor(ColorCompat.getColor(
                    mContext,
                    R.color.measurement_text_color_bog
                ))
                tvUnit.setText(R.string.percent)

                Glide.with(this)
                    .load(R.raw.icon_measurement_bog)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivIcMeasurement)
            }
        }

        measurementStart()
    }

    override fun initEvent(): Boolean = true

    /**
     * data is unused; the value comes from the newest stored row. If none exists, tvValue keeps
     * data_none while the label reads measured. None of these handlers check mCurMeasureType.
     */
    @EventTag(tag = "blood_oxygen_change")
    fun onBloodOxygenChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        val lastBloodOxygen = mBloodOxygenDao.getLastBloodOxygen()
        if (lastBloodOxygen != null) {
            tvValue.text = lastBloodOxygen.mValue.toString()
        }
    }

    @EventTag(tag = "blood_pressure_change")
    fun onBloodPressureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        val lastBloodPressure = mBloodPressureDao.getLastBloodPressure()
        if (lastBloodPressure != null) {
            // Shown as systolic/diastolic, e.g. 120 and 80 give "120/80".
            tvValue.text = "${lastBloodPressure.mSystolic}/${lastBloodPressure.mDiastolic}"
        }
    }

    @EventTag(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        // When live heart rate is supported, values come through onUpdateHeartRate and this event
        // is ignored, so the screen stays in the measuring state.
        if (!ProductManager.supportsRealtimeHeartRate()) {
            measurementEnd()
            tvInfo.setText(R.string.measured)
            val lastHeartRate = mHeartRateDao.getLastHeartRate()
            if (lastHeartRate != null) {
                mLastBpm = lastHeartRate.mBpm
                tvValue.text = mLastBpm.toString()
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_realtime_measurement

    /**
     * Sends the same switch pattern used at start, but with 1 as the last argument. It goes out
     * even if the measurement already finished or failed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        val bleRealTimeMeasurement = when (mCurMeasureType) {
            TYPE_HEARTRATE -> BleRealTimeMeasurement(1, 0, 0, 0, 1)
            TYPE_BLOOD_PRESSURE -> BleRealTimeMeasurement(0, 0, 1, 0, 1)
            TYPE_BLOOD_OXYGEN -> BleRealTimeMeasurement(0, 1, 0, 0, 1)
            else -> BleRealTimeMeasurement()
        }
        BleConnector.sendObject(
            BleKey.REALTIME_MEASUREMENT,
            BleKeyFlag.UPDATE,
            bleRealTimeMeasurement
        )
    }

    /**
     * Handles measurement status and live heart rates from the device for as long as the activity
     * is registered.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onRealTimeMeasurement(realTimeMeasurement: BleRealTimeMeasurement) {
            // State 1 shows the failure popup. State 0 sends a READ for the first switch set,
            // checked in the order HR, BP, BO. Any other state is ignored.
            if (realTimeMeasurement.mState == 1) {
                Logger.e("measurement failed")
                showMessureFailedPopup()
            } else if (realTimeMeasurement.mState == 0) {
                if (realTimeMeasurement.mHRSwitch == 1) {
                    BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
                } else if (realTimeMeasurement.mBPSwitch == 1) {
                    BleConnector.sendData(BleKey.BLOOD_PRESSURE, BleKeyFlag.READ)
                } else if (realTimeMeasurement.mBOSwitch == 1) {
                    BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)
                }
            }
        }

        // Applies only in heart-rate mode. It updates the value and shows the button, but leaves
        // tvInfo as measuring and the GIF running, so only the mLastBpm check decides the timeout.
        override fun onUpdateHeartRate(heartRate: BleHeartRate) {
            if (mCurMeasureType == TYPE_HEARTRATE) {
                mLastBpm = heartRate.mBpm
                tvValue.text = mLastBpm.toString()
                btnBottom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both click handlers simply finish; onDestroy then cancels the timer and sends the closing
     * request.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        finish()
    }
}
