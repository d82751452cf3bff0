package com.telnevio.smartv3.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds the view's corners to [radius] px by clipping it to a rounded outline. */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
