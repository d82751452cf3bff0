/*
 * Lets the user pick a height on scroll wheels, in centimetres on one wheel or in feet and inches
 * on two, and reports the choice in centimetres through mListener. setUnit fills the wheels and
 * must run before setHeight, which branches on the stored unit to turn centimetres into wheel
 * positions. The shared values array holds positions, not labels: each wheel's listener writes its
 * own slot, then the base listener converts both slots back to centimetres.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.view.WheelView.WheelView
import config.AppConfig
import kotlin.jvm.JvmOverloads
import measure.LengthConverter
import mathutil.RoundingUtil
import wheel.OnItemSelectedListener

class HeightPicker @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context!!, attrs, defStyle) {

    companion object {
        /**
         * Read once when the companion object is initialised; it is the centimetre value shown at
         * wheel position 0.
         */
        private val MIN_HEIGHT = if (AppConfig.fixedMinHeight) 108 else ProjectManager.getMinHeight()
        private const val MAX_HEIGHT = 218
        /**
         * Feet wheel position 0 shows 3′, so feet and positions differ by this amount both ways.
         */
        const val FEET_OFFSET = 3
        const val DEFAULT_VISIBLE_COUNT = 7
    }

    private val mainWheel: WheelView
    private val subWheel: WheelView
    private val unitText: TextView

    private var mUnit = 0

    var mListener: ((Float) -> Unit)? = null
    private val values = IntArray(2)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_height_picker, this, true)
        mainWheel = findViewById(R.id.wv1)
        subWheel = findViewById(R.id.wv2)
        unitText = findViewById(R.id.tv_picker_unit)
        bindListeners()
    }

    fun setUnit(unit: Int) {
        mUnit = unit
        if (unit == 0) {
            // One item per whole centimetre from MIN_HEIGHT to 218 inclusive; with MIN_HEIGHT 108
            // that is 111 items, and position p shows 108 + p.
            mainWheel.setItems(Array(MAX_HEIGHT - MIN_HEIGHT + 1) { (MIN_HEIGHT + it).toString() }.toList())
            mainWheel.refresh()
            subWheel.visibility = GONE
            unitText.visibility = VISIBLE
        } else {
            // Feet: 3-7 (5 items)
            mainWheel.setItems(Array(5) { "${it + 3}′" }.toList())
            mainWheel.refresh()
            // Inches: 0-11
            subWheel.setItems(Array(12) { "$it″" }.toList())
            subWheel.refresh()
            subWheel.visibility = VISIBLE
            unitText.visibility = GONE
        }
    }

    private fun bindListeners() {
        mainWheel.setListener(FirstWheelListener())
        subWheel.setListener(SecondWheelListener())
    }

    fun setHeight(height: Float) {
        if (mUnit == 0) {
            // Subtracting the range start gives the position: with MIN_HEIGHT 108, a height of 170
            // gives position 62.
            values[0] = RoundingUtil.roundToInt(height - MIN_HEIGHT)
            mainWheel.setInitPosition(values[0])
        } else {
            // convert cm to feet/inches
            val fi: IntArray = LengthConverter.cmToFeetAndInches(height)
            values[0] = fi[0] - FEET_OFFSET
            values[1] = fi[1]
            mainWheel.setInitPosition(values[0])
            subWheel.setInitPosition(values[1])
        }
    }

    fun setVisibleCount(count: Int) {
        mainWheel.setVisibleCount(count)
        subWheel.setVisibleCount(count)
    }

    /**
     * Subclasses store their wheel's new position first, then call this, so a change on either
     * wheel reports the whole height.
     */
    private open inner class BaseWheelListener : OnItemSelectedListener {
        @CallSuper
        override fun onItemSelected(position: Int) {
            if (mUnit == 0) {
                // Position 62 with MIN_HEIGHT 108 reports 170.0.
                mListener?.invoke((values[0] + MIN_HEIGHT).toFloat())
            } else {
                mListener?.invoke(
                    LengthConverter.feetInchesToCentimeters(
                        values[0] + FEET_OFFSET,
                        values[1]
                    )
                )
            }
        }
    }

    private inner class FirstWheelListener : BaseWheelListener() {
        override fun onItemSelected(position: Int) {
            values[0] = position
            super.onItemSelected(position)
        }
    }

    private inner class SecondWheelListener : BaseWheelListener() {
        override fun onItemSelected(position: Int) {
            values[1] = position
            super.onItemSelected(position)
        }
    }
}
