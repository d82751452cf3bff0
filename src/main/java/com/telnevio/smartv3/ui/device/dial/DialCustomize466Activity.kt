/*
 * Configures the shared dial customizing screen for a round 466 by 466 display with a 280 by 280
 * preview. initView assigns every size, format and centering value before super.initView() runs.
 * The background picker popup swaps the chosen background drawable into customizeDialBg. When the
 * dial is built, the background is redrawn into an RGB_565 bitmap one row taller, and its raw
 * pixels are converted to bytes in the format chosen in initView.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.util.convertImageBytes
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize466Activity : BaseDialCustomizeActivity() {

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // Sizes the buffer to the bitmap's byteCount, which is 2 bytes per pixel in RGB_565: a 466
        // by 467 bitmap gives 466 * 467 * 2 = 435244 bytes.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        // Hands over the raw pixel array, the bitmap width and fileFormat, so initView must have
        // set fileFormat before this runs.
        return convertImageBytes(fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }

    /**
     * Each of the six thumbnails sets its matching dial_customize_2_N drawable as the background
     * and then closes the popup.
     */
    override fun DialImagePop.customizeDialBgItemClick() {
        dialImage0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_0)
            dismiss()
        }
        dialImage1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_1)
            dismiss()
        }
        dialImage2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_2)
            dismiss()
        }
        dialImage3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_3)
            dismiss()
        }
        dialImage4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_4)
            dismiss()
        }
        dialImage5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_5)
            dismiss()
        }
    }

    /**
     * The copy is one row taller than the source, and the source is drawn at the top-left, so the
     * draw never touches the last row.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap) =
        Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565).apply {
            Canvas(this).drawBitmap(bgBitMap, 0f, 0f, Paint().apply { color = 0xff000000.toInt() })
        }

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // ignoreBlack and fileFormat both follow the same flag: 4 and png when PNG conversion is
        // supported, otherwise 1 and bmp.
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 466
        screenHeight = 466
        screenPreviewWidth = 280
        screenPreviewHeight = 280
        controlValueInterval = 1
        controlValueRange = 10
        round = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun scalesList() = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
    )

    override fun customizeDir() = "dial_customize_454"

    override fun layoutId() = R.layout.activity_dial_customize_466
}
