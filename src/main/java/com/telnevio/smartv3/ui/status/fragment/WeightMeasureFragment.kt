/*
 * Reads the stored user profile once, when the view is made, and keeps it in mAppUser. The save
 * button parses the typed text and passes a number to setWeight. setWeight runs
 * MeasureWeightSetCallback, then redraws the weight and BMI texts from mAppUser. The view fields
 * and mAppUser are set in onCreateView, before the first showWeight call reads them.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WeightDao
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.calculateBmi

/**
 * Weight entry: the weight typed in goes to [MeasureWeightSetCallback], which checks it, saves it to the user
 * profile and as a Weight record; the screen then shows the user's weight and BMI.
 */
class WeightMeasureFragment : Fragment() {

    /**
     * showWeight reads its weight and height from this object, so the screen shows whatever it
     * holds after MeasureWeightSetCallback has run.
     */
    lateinit var mAppUser: AppUser
    val mWeightDao: WeightDao by lazy { MyDb.mDatabase.weightDao() }

    lateinit var etWeight: EditText
    lateinit var tvWeight: TextView
    lateinit var tvBmi: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_weight_measure, container, false)
        // The profile is JSON kept in the user prefs under AppUser's class name. When Gson gives
        // null, a default AppUser is used instead.
        mAppUser = Gson().fromJson(SpStore.getUserPrefs().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        etWeight = view.findViewById(R.id.etWeight)
        tvWeight = view.findViewById(R.id.tvWeight)
        tvBmi = view.findViewById(R.id.tvBmi)
        view.findViewById<Button>(R.id.btSave).setOnClickListener {
            // Text that is not a number, such as an empty field or "abc", gives null from
            // toFloatOrNull, so nothing is saved.
            etWeight.text.toString().toFloatOrNull()?.let { setWeight(it) }
        }
        // Fills both texts before the view is returned, from the profile as loaded.
        showWeight()
        return view
    }

    fun setWeight(weight: Float) {
        // The callback runs before showWeight, so the redraw reads mAppUser after the callback has
        // run.
        MeasureWeightSetCallback(this)(weight)
        showWeight()
    }

    private fun showWeight() {
        // A weight of 0 or less counts as not entered. Both texts then show the empty marker, so a
        // BMI is never shown without a weight.
        if (mAppUser.weight <= 0f) {
            tvWeight.setText(R.string.data_none)
            tvBmi.setText(R.string.data_none)
        } else {
            tvWeight.text = mAppUser.weight.toString()
            // calculateBmi returns 0 when the height is 0 or less, so a weight with no height
            // shows a BMI of 0.0.
            tvBmi.text = calculateBmi(mAppUser.weight, mAppUser.height).toString()
        }
    }
}
