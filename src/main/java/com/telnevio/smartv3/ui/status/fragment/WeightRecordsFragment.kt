/*
 * Loads the Weight rows of the period from the DAO and rebuilds a plain list with one tappable
 * text row per record. It then selects the last row. Selecting a row computes its BMI from the
 * profile's height and picks an evaluation band for it. tmpData, the row listeners and nowSelectX
 * all use the same indexes, which stay valid until the next onDataChange.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WeightDao
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.AppUserUpdate
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.calculateBmi
import com.telnevio.smartv3.ui.status.base.BaseDetailsMonthFragment
import java.util.Calendar

/**
 * The weight records of a month: one row a record, the selected one (the latest at first) with its BMI and
 * its evaluation; a weight entered is added ([SetWeightRecordCallback]), the selected record can be
 * deleted ([DeleteWeightAction]). The user's new weight is sent to the server.
 */
class WeightRecordsFragment : BaseDetailsMonthFragment<Weight>() {

    val mWeightDao: WeightDao by lazy { MyDb.mDatabase.weightDao() }

    lateinit var mAppUser: AppUser

    lateinit var nowValue: TextView
    lateinit var bmiValue: TextView
    lateinit var bmiEvaluation: TextView
    private lateinit var llRecords: LinearLayout

    /** The records shown, oldest first. */
    val tmpData = ArrayList<Weight>()

    var nowSelectX = 0

    var bmi = 0.0

    override fun layoutId(): Int = R.layout.fragment_weight_records

    override fun initView() {
        // A default AppUser is used when the stored JSON gives null. With a height of 0 or less,
        // every record's BMI and evaluation show as none.
        mAppUser = Gson().fromJson(SpStore.getUserPrefs().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        nowValue = mView.findViewById(R.id.tvNowValue)
        bmiValue = mView.findViewById(R.id.tvBmiValue)
        bmiEvaluation = mView.findViewById(R.id.tvBmiEvaluation)
        llRecords = mView.findViewById(R.id.llRecords)
        val etWeight = mView.findViewById<EditText>(R.id.etWeight)
        mView.findViewById<Button>(R.id.btSave).setOnClickListener {
            // Unparsable text is ignored. Only a number reaches SetWeightRecordCallback.
            etWeight.text.toString().toFloatOrNull()?.let { SetWeightRecordCallback(this)(it) }
        }
        mView.findViewById<Button>(R.id.btDelete).setOnClickListener {
            // isNotEmpty is checked first, so with no records no confirmation is asked and nothing
            // is deleted.
            if (tmpData.isNotEmpty() && DeleteWeightConfirm()) DeleteWeightAction(this)()
        }
    }

    override fun onTimePeriodChange(calendar: Calendar, offset: Int, timePeriod: TimePeriod): List<Weight> {
        // getTimeRange gives the bounds of the period moved by offset periods. Its first two
        // values bound the DAO query.
        val range = com.telnevio.smartv3.util.DateFormatUtil.getTimeRange(calendar, timePeriod, offset)
        return mWeightDao.getList(range[0], range[1])
    }

    override fun onDataChange(data: List<Weight>) {
        // tmpData is replaced in full, so the indexes captured by the rows below match it.
        tmpData.clear()
        tmpData.addAll(data)
        llRecords.removeAllViews()
        tmpData.forEachIndexed { index, weight ->
            llRecords.addView(TextView(mActivity).apply {
                text = "${weight.mLocalTime}  ${weight.mWeight}"
                // Each row keeps its own index and selects that entry of tmpData when tapped.
                setOnClickListener { select(index) }
            })
        }
        // Selects the last record. With no records the index is -1, getOrNull gives null, and all
        // three texts show the empty marker.
        select(tmpData.size - 1)
    }

    private fun select(index: Int) {
        // The index is stored even when it is out of range, for example -1 for an empty list.
        nowSelectX = index
        val weight = tmpData.getOrNull(index)
        if (weight == null) {
            nowValue.setText(R.string.data_none)
            bmiValue.setText(R.string.data_none)
            bmiEvaluation.setText(R.string.data_none)
            return
        }
        val value = calculateBmi(weight.mWeight, mAppUser.height)
        bmi = value.toDouble()
        nowValue.text = weight.mWeight.toString()
        // A BMI of 0, meaning the height is unknown, shows the empty marker rather than 0.0.
        bmiValue.text = if (bmi > 0) value.toString() else getString(R.string.data_none)
        bmiEvaluation.setText(
            when {
                bmi <= 0 -> R.string.data_none
                bmi < 18.5 -> R.string.bmi_thin
                bmi < 24 -> R.string.bmi_normal
                bmi < 28 -> R.string.bmi_overweight
                else -> R.string.bmi_obese
            }
        )
    }

    /** Sends the user's weight to the server; the answer is not waited for. */
    fun uploadAppUserUpdate() {
        // The request sends the identity and the weight as strings, with the headers from
        // NetWorkUtils.
        NetWorkUtils.post(
            AppUserUpdate.URL,
            mapOf(AppUserUpdate.IDENTITY to mAppUser.identity, AppUserUpdate.WEIGHT to mAppUser.weight.toString()),
            UserUploadCallback(mActivity, SilentUserCallback(), null),
            NetWorkUtils.getHeadersMap()
        )
    }
}
