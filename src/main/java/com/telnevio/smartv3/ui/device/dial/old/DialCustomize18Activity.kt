/*
 * Sets up dial customization for a 240x240 round screen with a 150x150 preview, and supplies what
 * the base activity asks for: scale overlays, background choices and byte conversion.
 * getFinalBgBitmap gives an RGB_565 bitmap one row taller than its input, and bitmap2Bytes encodes
 * that bitmap's raw pixels in fileFormat.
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
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize18Activity : BaseDialCustomizeActivity() {

    override fun customizeDir(): String = "dial_customize_240"
    override fun layoutId() = R.layout.activity_dial_customize_2

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // ignoreBlack and fileFormat both follow the same png check: 4 and "png" when it is
        // supported, 1 and "bmp" otherwise.
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        // 若设备支持'png'则转'png',否则转'bmp'
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        controlValueRange = 10
        round = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Every field is assigned before super.initView(), so the values are already set when the
        // base method runs.
        super.initView()
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3)
        )
    }

    /**
     * Each of the six picker thumbnails sets the background drawable with the same index,
     * thumbnail N to dial_customize_2_N, then closes the pop.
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

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is sized to byteCount, the bitmap's whole pixel store, so copyPixelsToBuffer
        // has room for every row; for example, 240x241 pixels at 2 bytes each in RGB_565 gives
        // 115,680 bytes.
        val byteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(byteBuffer)
        // The raw pixel array is passed with the bitmap width and the fixed arguments 16, 0 and
        // false.
        return BitmapEncoder.encode(
            fileFormat,
            byteBuffer.array(),
            finalBgBitMap.width,
            16,
            0,
            false
        )
    }


    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The bitmap is one row taller than the source, so 240x240 becomes 240x241, and it is
        // RGB_565: two bytes per pixel and no alpha.
        val newBgBitmap =
            Bitmap.createBitmap(
                bgBitMap.width,
                bgBitMap.height + 1,
                Bitmap.Config.RGB_565
            )
        val canvas = Canvas(newBgBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        // The source is drawn at the origin, so the extra bottom row keeps the new bitmap's
        // initial pixels.
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return newBgBitmap
    }
}
