/*
 * Sets up the shared dial-customize screen for a 240x280 face and supplies this screen's
 * background choices, scale overlays and pixel encoding. initView assigns the screen size, preview
 * size, file format and control ranges before calling the base initView. getFinalBgBitmap redraws
 * the background into an RGB_565 bitmap. bitmap2Bytes then encodes that bitmap's raw pixels in the
 * format that initView chose.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import com.telnevio.smartv3.util.BitmapEncoder
import java.nio.ByteBuffer
import okhttp3.internal.immutableListOf

class DialCustomize10Activity : BaseDialCustomizeActivity() {

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The copy is one row taller than the source, so 240x280 becomes 240x281, and that last
        // row is never drawn on.
        val bitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return bitmap
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // RGB_565 takes two bytes per pixel, so 240x281 needs 134,880 bytes, exactly what
        // copyPixelsToBuffer writes.
        val bytes = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(bytes)
        // fileFormat comes from initView, so initView has to run before any encoding.
        return BitmapEncoder.encodeImage(fileFormat, bytes.array(), finalBgBitMap.width, 16, 0, false)
    }

    /**
     * Each of the six thumbnails puts its matching drawable into the preview and closes the popup.
     */
    override fun DialImagePop.customizeDialBgItemClick() = let { dialImagePop ->
        dialImagePop.dialImage0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_0)
            dialImagePop.dismiss()
        }
        dialImagePop.dialImage1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_1)
            dialImagePop.dismiss()
        }
        dialImagePop.dialImage2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_2)
            dialImagePop.dismiss()
        }
        dialImagePop.dialImage3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_3)
            dialImagePop.dismiss()
        }
        dialImagePop.dialImage4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_4)
            dialImagePop.dismiss()
        }
        dialImagePop.dialImage5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_5)
            dialImagePop.dismiss()
        }
    }

    /**
     * The list is fixed and immutable and holds three scale overlays.
     */
    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
        )
    }

    override fun customizeDir(): String {
        return "dial_customize_240"
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        // The png check drives both ignoreBlack and fileFormat, so the two always agree.
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 280
        screenPreviewWidth = 150
        screenPreviewHeight = 170
        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 40f
        round = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // The base call comes last so that it reads the values set above.
        super.initView()
    }
}
