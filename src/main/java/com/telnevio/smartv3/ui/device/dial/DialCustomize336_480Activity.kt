/*
 * Sets up the dial customization screen for a 336 by 480 display, with a 218 by 312 preview. The
 * flow is the same as the other screen: initView sets sizes and the output format, then calls the
 * base setup. The popup swaps in one of six background drawables. The chosen picture is padded by
 * one row in RGB_565 and encoded as png or bmp.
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

class DialCustomize336_480Activity : BaseDialCustomizeActivity() {

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // copyPixelsToBuffer fills the buffer with the bitmap's raw pixels at its own byte count.
        // A 336 by 481 RGB_565 bitmap yields 336 × 481 × 2 = 323,232 bytes before BitmapEncoder
        // encodes them in fileFormat.
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(byteBuffer)
        val byteArray: ByteArray = byteBuffer.array()
        return BitmapEncoder.encode(fileFormat, byteArray, finalBgBitMap.width, 16
            , 0, false)
    }

    /**
     * Six thumbnails, each of which sets its own background drawable on the preview and dismisses
     * the popup.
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
        // The result gains one extra row below the source, left at the zero fill of a new RGB_565
        // bitmap (black). For example, 336 by 480 in gives 336 by 481 out.
        val finalBgBitMap: Bitmap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0F, 0F, paint)
        return finalBgBitMap
    }

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // When png conversion is supported, ignoreBlack is 4 and the format is png; otherwise
        // ignoreBlack is 1 and the format is bmp.
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 336
        screenHeight = 480
        screenPreviewWidth = 218
        screenPreviewHeight = 312
        controlValueInterval = 1
        controlValueRange = 10
        // The screen is treated as round only when mArg1 equals 1.
        round = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // All fields are assigned first so the base initView works with this screen's values.
        super.initView()
    }

    /**
     * The same three scale drawables as the 320 by 386 screen, returned as an immutable list.
     */
    override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
    )

    /**
     * Returns the same directory name as the 320 by 386 screen.
     */
    override fun customizeDir(): String = "dial_customize_320"

    override fun layoutId(): Int = R.layout.activity_dial_customize_10

}
