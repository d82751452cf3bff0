/*
 * Sets up the dial customization screen for a 320 by 386 display. initView fills in the screen,
 * preview, corner and output settings before handing over to the base activity. A popup lets the
 * user pick one of six backgrounds. A chosen background is padded by one row into RGB_565 and
 * encoded as png or bmp bytes.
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
import java.nio.ByteBuffer
import okhttp3.internal.immutableListOf

class DialCustomize320_386Activity : BaseDialCustomizeActivity() {

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is sized to the bitmap's own byte count, so copyPixelsToBuffer writes the raw
        // pixels in its config. For an RGB_565 bitmap of 320 by 387 that is 320 × 387 × 2 =
        // 247,680 bytes, which go to BitmapEncoder with the width in the format set in initView.
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(byteBuffer)
        val byteArray: ByteArray = byteBuffer.array()
        return BitmapEncoder.encode(fileFormat, byteArray, finalBgBitMap.width, 16
            , 0, false)
    }

    /**
     * Each of the six thumbnails in the popup replaces the preview background with its drawable
     * and then closes the popup.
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

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The copy is one row taller than the source and drawn at the origin. The source fills
        // rows 0 to height-1, and the last row keeps the new bitmap's zero fill, which is black in
        // RGB_565. A 320 by 386 input gives 320 by 387.
        val finalBgBitMap: Bitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0F, 0F, paint)
        return finalBgBitMap
    }

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // One ProductManager check drives both values: png support gives ignoreBlack 4 and
        // fileFormat png, otherwise 1 and bmp.
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 320
        screenHeight = 386
        screenPreviewWidth = 200
        screenPreviewHeight = 240
        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 40f
        // Round only when mArg1 is exactly 1.
        round = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Every field above is assigned before this call, so the base setup sees these values
        // rather than its defaults.
        super.initView()
    }

    /**
     * Three scale drawables offered on this screen, in a list that cannot be changed.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
    )

    override fun customizeDir(): String = "dial_customize_320"

    override fun layoutId(): Int = R.layout.activity_dial_customize_10

}
