package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telnevio.smartv3.R

/**
 * One page of [AppGuideActivity]: a picture, a title, a tip and an action button ([onSetClick]).
 * [init] then [initView] run when the page's view is made; the guide tells the page when it is
 * swiped to ([onSlideSelected]) and away ([onSlideDeselected]).
 */
abstract class BaseGuideFragment : Fragment() {
    lateinit var mView: View
    val mActivity: Activity get() = requireActivity()

    val ivPic by lazy { mView.findViewById<ImageView>(R.id.iv_pic) }
    val tvTitle by lazy { mView.findViewById<TextView>(R.id.tv_title) }
    val tvTip by lazy { mView.findViewById<TextView>(R.id.tv_tip) }
    val btnSet by lazy { mView.findViewById<Button>(R.id.btn_set) }

    open fun init(bundle: Bundle?) {}

    open fun initView() {
        btnSet.setOnClickListener { onSetClick() }
    }

    open fun onSetClick() {}

    open fun onSlideSelected() {}

    open fun onSlideDeselected() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_guide, container, false)
        init(savedInstanceState)
        initView()
        return mView
    }
}
