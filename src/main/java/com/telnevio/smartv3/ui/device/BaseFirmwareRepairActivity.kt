package com.telnevio.smartv3.ui.device

import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.FractionProgressView
import android.widget.TextView

/**
 * The repair and upgrade screens: the pack's name and size, a tip that tells the state (and, after
 * a failure, is tapped to retry) and the transfer's progress. [mStarted] is set while a download
 * or transfer runs.
 */
abstract class BaseFirmwareRepairActivity : BaseActivity() {

    lateinit var tvTip: TextView
    lateinit var tvName: TextView
    lateinit var tvSize: TextView
    lateinit var dfuProgress: FractionProgressView

    var mStarted = false

    override fun layoutId(): Int = R.layout.watchface_activity_firmware_repair

    override fun initView() {
        tvTip = findViewById(R.id.tv_tip)
        tvName = findViewById(R.id.tv_name)
        tvSize = findViewById(R.id.tv_size)
        dfuProgress = findViewById(R.id.dfu_progress)
    }
}
