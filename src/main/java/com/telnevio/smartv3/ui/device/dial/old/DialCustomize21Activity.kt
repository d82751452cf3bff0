/*
 * Configures the shared dial-customization screen for a 240×295 display with a 150×170 preview.
 * initView fills in the base class's settings, choosing PNG or BMP output from the product's
 * capability, and then hands over to the base. On export, getFinalBgBitmap copies the chosen
 * background into an RGB_565 bitmap one row taller, and bitmap2Bytes encodes that bitmap's raw
 * pixels in fileFormat. The popup hook maps six background thumbnails to drawables, and scalesList
 * offers three scale overlays.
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

class DialCustomize21Activity : BaseDialCustomizeActivity() {

    override fun layoutId(): Int = R.layout.activity_dial_customize_10

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // With PNG support, ignoreBlack is 4 and the format is png; otherwise they are 1 and bmp.
        // fileFormat is later passed to BitmapEncoder.encode in bitmap2Bytes.
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 295
        screenPreviewWidth = 150
        screenPreviewHeight = 170
        controlValueInterval = 1
        controlValueRange = 10
        round = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // This is called last so that every setting above is assigned before the base initView
        // runs.
        super.initView()
    }

    override fun customizeDir(): String = "dial_customize_240"

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // RGB_565 stores two bytes per pixel, so a 240×295 background, grown to 240×296, needs
        // 240*296*2 = 142080 bytes.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        return BitmapEncoder.encode(fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The extra bottom row is never drawn on, so it keeps the new bitmap's initial zeroed
        // pixels.
        val b = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(b)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return b
    }

    override fun scalesList(): List<ResourcesIdInfo> = listOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
    )

    /**
     * Each of the six thumbnails sets its matching background drawable and then closes the popup.
     */
    override fun DialImagePop.customizeDialBgItemClick() {
        getDialImage0().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_0)
            dismiss()
        }
        getDialImage1().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_1)
            dismiss()
        }
        getDialImage2().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_2)
            dismiss()
        }
        getDialImage3().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_3)
            dismiss()
        }
        getDialImage4().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_4)
            dismiss()
        }
        getDialImage5().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_5)
            dismiss()
        }
    }
}
