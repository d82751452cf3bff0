/*
 * Builds a popup that shows six dial images and a bottom button. It inflates whichever layout
 * ProductManager returns into the AnimatedPopup content frame and exposes the views as public
 * fields.
 */
package com.telnevio.smartv3.pop.dial

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager

class DialImagePop(
    activity: Activity,
) : AnimatedPopup(activity) {

    val bottomButton: Button

    val dialImage0: ImageView
    val dialImage1: ImageView
    val dialImage2: ImageView
    val dialImage3: ImageView
    val dialImage4: ImageView
    val dialImage5: ImageView

    init {
        LayoutInflater
            .from(context)
            .inflate(ProductManager.getDialImagePopLayout(), contentFrame)

        bottomButton = contentFrame.findViewById(R.id.btn_bottom)
        dialImage0 = contentFrame.findViewById(R.id.dialSelect0)
        dialImage1 = contentFrame.findViewById(R.id.dialSelect1)
        dialImage2 = contentFrame.findViewById(R.id.dialSelect2)
        dialImage3 = contentFrame.findViewById(R.id.dialSelect3)
        dialImage4 = contentFrame.findViewById(R.id.dialSelect4)
        dialImage5 = contentFrame.findViewById(R.id.dialSelect5)
    }

}
