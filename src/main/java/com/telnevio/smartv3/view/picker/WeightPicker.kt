/*
 * Lets the user pick a body weight as a whole number on one wheel and a tenth digit on a second,
 * in kilograms or pounds, and reports the choice through mListener. setUnit fills the wheels for
 * the unit and must run before setWeight, which branches on the stored unit to turn a weight into
 * two wheel positions. The shared values array holds those positions; each wheel's listener writes
 * its slot, then the base listener turns both slots back into a weight.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.WheelView.WheelView
import kotlin.jvm.JvmOverloads
import measure.LengthConverter
import wheel.OnItemSelectedListener

class WeightPicker @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context!!, attrs, defStyle) {

    companion object {
        private const val MIN_LBS = 44
        private const val MAX_LBS = 440
        private const val MIN_KG = 20
        private const val MAX_KG = 150
    }

    private val mainWheel: WheelView
    private val subWheel: WheelView
    private val unitText: TextView

    private var mUnit = 0

    var mListener: ((Float) -> Unit)? = null
    private val values = IntArray(2)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_weight_picker, this, true)
        mainWheel = findViewById(R.id.wv1)
        subWheel = findViewById(R.id.wv2)
        unitText = findViewById(R.id.tv_picker_unit)
        bindListeners()
    }

    fun setUnit(unit: Int) {
        mUnit = unit
        // Fill 0-9 for decimal as string
        subWheel.setItems(Array(10) { ".${it}" }.toList())
        if (unit == 0) {
            // KG: 20-150
            mainWheel.setItems(Array(MAX_KG - MIN_KG + 1) { (MIN_KG + it).toString() }.toList())
            unitText.setText(R.string.kg)
        } else {
            // LBS: 44-440
            mainWheel.setItems(Array(MAX_LBS - MIN_LBS + 1) { (MIN_LBS + it).toString() }.toList())
            unitText.setText(R.string.lbs)
        }
    }

    private fun bindListeners() {
        mainWheel.setListener(FirstWheelListener())
        subWheel.setListener(SecondWheelListener())
    }

    fun setVisibleCount(count: Int) {
        mainWheel.setVisibleCount(count)
        subWheel.setVisibleCount(count)
    }

    fun setWeight(weight: Float) {
        // Slot 0 is the whole part and slot 1 the tenth digit, computed for the current unit.
        val dec: IntArray = LengthConverter.toWholeAndTenths(weight, mUnit)
        if (mUnit == 0) {
            // A weight of 70.5 kg gives positions 50 and 5.
            values[0] = dec[0] - MIN_KG
            values[1] = dec[1]
        } else {
            // a tenth rounded up to 10 carries over into the whole part
            var x = 0
            var y = dec[1]
            // The tenth wheel has no item 10, so it becomes 0 and one is added to the whole part:
            // dec 150 and 10 gives positions 107 and 0.
            if (y == 10) {
                x = 1
                y = 0
            }
            values[0] = dec[0] - MIN_LBS + x
            values[1] = y
        }
        mainWheel.setInitPosition(values[0])
        subWheel.setInitPosition(values[1])
    }

    private open inner class BaseWheelListener : OnItemSelectedListener {
        @CallSuper
        override fun onItemSelected(position: Int) {
            // The range start is added back to the position before the whole number, tenth digit
            // and unit go to the converter.
            if (mUnit == 0) {
                mListener?.invoke(
                    LengthConverter.toFeetOrKilograms(
                        values[0] + MIN_KG, values[1], mUnit
                    )
                )
            } else {
                if (values[1] == 10) {
                    values[1] = 0
                }
                mListener?.invoke(
                    LengthConverter.toFeetOrKilograms(
                        values[0] + MIN_LBS, values[1], mUnit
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
