/*
 * Shows a popup with a title and a progress bar, inflated into contentFrame from layoutRes. Unlike
 * LoadPopup, these setters never hide the title; they push each value straight into its view.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

/**
 * A subclass may pass its own layout, but it must still contain tv_title and progress_bar or init
 * fails.
 */
open class ProgressPopup(
    activity: Activity,
    layoutRes: Int = R.layout.pop_progress
) : AnimatedPopup(activity) {

    var titleRes: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }

    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value
        }
    private val progressBar: ProgressBar
    private val titleView: TextView

    init {
        setClickToDismiss(false)
        LayoutInflater.from(context).inflate(layoutRes, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        progressBar = contentFrame.findViewById(R.id.progress_bar)
    }
}
