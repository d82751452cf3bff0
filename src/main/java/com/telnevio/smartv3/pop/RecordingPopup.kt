/*
 * Recording indicator popup. It inflates its layout into the content frame, plays an animated GIF
 * in the recording image through Glide, and shows a clear image whose drawable follows the
 * selected flag.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.popup.AnimatedPopup
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R

class RecordingPopup(activity: Activity, @LayoutRes layoutRes: Int = R.layout.pop_recording) : AnimatedPopup(activity) {
    val recordingImage: ImageView
    val clearImage: ImageView
    /**
     * Starts true without running the setter, so the clear image keeps the layout's drawable until
     * selected is first assigned.
     */
    var selected = true
        set(value) {
            field = value
            if (value) {
                clearImage.setImageResource(R.drawable.pop_recording_clear_selector_img)
            } else {
                clearImage.setImageResource(R.drawable.pop_recording_clear_img)
            }
        }
    init {
        setClippingEnabled(true)
        backgroundView.setPadding(0,0,0,0)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LayoutInflater.from(context).inflate(layoutRes, contentFrame)
        recordingImage = contentFrame.findViewById(R.id.pop_recording_img)
        Glide.with(context).asGif().load(R.drawable.pop_recording_animation_img).into(recordingImage)
        clearImage = contentFrame.findViewById(R.id.pop_recording_clear_img)
    }
}
