/*
 * Sets up dial customization for a 368 by 448 screen with a corner radius, supplying the base
 * activity with sizes, scale overlays, layout and folder name. initView sets the shared fields
 * before it delegates to the base setup. The popup extension maps six thumbnails onto the preview
 * background. The background gains one row in RGB_565 before bitmap2Bytes encodes it.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.util.BitmapEncoder
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize368_448Activity : BaseDialCustomizeActivity() {
    /**
     * Fills a buffer of byteCount bytes with the pixels and encodes them with the width; a 368 by
     * 449 RGB_565 bitmap gives 368*449*2 = 330,464 bytes.
     */
    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        return BitmapEncoder.encode(
            fileFormat, ByteBuffer.allocate(finalBgBitMap.byteCount).apply {
                finalBgBitMap.copyPixelsToBuffer(this)
            }.array(), finalBgBitMap.width, 16, 0, false
        )
    }

    /**
     * Every thumbnail click swaps the preview to one fixed drawable and dismisses the popup, so
     * the last click decides the background.
     */
    override fun DialImagePop.customizeDialBgItemClick() {
        getDialImage0().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_0)
            dismiss()
        }

        getDialImage1().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_1)
            dismiss()
        }

        getDialImage2().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_2)
            dismiss()
        }

        getDialImage3().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_3)
            dismiss()
        }

        getDialImage4().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_4)
            dismiss()
        }

        getDialImage5().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_5)
            dismiss()
        }


    }
    override fun initView() {
        // The format flag is read first because ignoreBlack (4 or 1) and the file extension both
        // depend on it.
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"

        screenWidth = 368
        screenHeight = 448
        screenPreviewWidth = 250
        screenPreviewHeight = 304
        controlValueInterval = 1
        controlValueRange = 10

        // Sets a corner radius of 40 next to the round flag, which is on only when mArg1 equals 1.
        roundCornerRadius = 40f
        round = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16

        // The base initialization comes after all assignments, so it sees this screen's values and
        // not the defaults.
        super.initView()
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
        )
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // Returns an RGB_565 bitmap one row taller than the input, with the input drawn at the
        // origin, so the bottom row is not covered by the input pixels.
        return Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565).apply {
            Canvas(this).drawBitmap(bgBitMap, 0f, 0f, Paint().apply {
                this.color = Color.BLACK
            })
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_368
    }

    override fun customizeDir(): String {
        // Returns the same folder name as the 360 by 400 screen, so both screens use one directory
        // name.
        return "dial_customize_360"
    }
}
