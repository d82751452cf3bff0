/*
 * Sets up the dial customization screen for a 410 by 502 display on top of
 * BaseDialCustomizeActivity. initView sets the screen, preview and encoding parameters and then
 * hands over to the base class. The background pop writes the picked drawable into
 * customizeDialBg. getFinalBgBitmap and then bitmap2Bytes turn a background into an RGB_565 pixel
 * buffer, which BitmapEncoder encodes in fileFormat.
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

class DialCustomize410_502Activity : BaseDialCustomizeActivity() {
    override fun customizeDir(): String {
        return "dial_customize_360"
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_368
    }

    /**
     * Each of the six thumbnails in the pop puts its matching dial_customize_3 drawable into
     * customizeDialBg and then closes the pop.
     */
    override fun DialImagePop.customizeDialBgItemClick() {
        dialImage0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_0)
            dismiss()
        }
        dialImage1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_1)
            dismiss()
        }
        dialImage2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_2)
            dismiss()
        }
        dialImage3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_3)
            dismiss()
        }
        dialImage4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_4)
            dismiss()
        }
        dialImage5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_5)
            dismiss()
        }
    }

    override fun initView() {
        // All fields are assigned before super.initView() is called, so they already hold these
        // values when the base initialization runs.
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // ignoreBlack and fileFormat come from the same ProductManager flag, so a PNG-capable
        // product gets 4 and "png", and any other gets 1 and "bmp".
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 410
        screenHeight = 502
        screenPreviewWidth = 260
        screenPreviewHeight = 300
        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 80f
        // round is true only when mArg1 equals 1; any other value sets it to false.
        round = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
        )
    }

    // Draws the background onto an RGB_565 bitmap one row taller than the source
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val newBitmap = Bitmap.createBitmap(
            bgBitMap.width,
            bgBitMap.height + 1,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(newBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        // The new bitmap starts zero-filled, which RGB_565 shows as black, so the added bottom row
        // stays black.
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return newBitmap
    }
    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // RGB_565 uses two bytes per pixel, so a 410x502 background becomes 410x503 here and needs
        // 410*503*2 = 412,460 bytes.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        // The whole backing array goes to the encoder, and the width comes from the bitmap itself
        // rather than from screenWidth.
        return BitmapEncoder.encode(fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }
}
