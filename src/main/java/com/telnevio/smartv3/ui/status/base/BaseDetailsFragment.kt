package com.telnevio.smartv3.ui.status.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevio.smartv3.util.TimePeriod
import java.util.Calendar

/**
 * A details screen of one record type over a [mTimePeriod] (day, week or month): [update] reads the records
 * of the period [mCalendar] lies in ([onTimePeriodChange]) and shows them ([onDataChange]). It opens on the
 * current period.
 */
abstract class BaseDetailsFragment<T> : Fragment() {

    abstract val mTimePeriod: TimePeriod

    val mCalendar: Calendar = Calendar.getInstance()

    lateinit var mView: View

    lateinit var mActivity: FragmentActivity

    @LayoutRes
    abstract fun layoutId(): Int

    open fun initView() {}

    /** The records of the period [calendar] lies in once moved by [offset] periods. */
    abstract fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<T>

    abstract fun onDataChange(data: List<T>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity = requireActivity()
        mView = inflater.inflate(layoutId(), container, false)
        initView()
        update(mCalendar, 0, mTimePeriod)
        return mView
    }

    fun update(calendar: Calendar, offset: Int, timePeriod: TimePeriod) {
        onDataChange(onTimePeriodChange(calendar, offset, timePeriod))
    }
}
