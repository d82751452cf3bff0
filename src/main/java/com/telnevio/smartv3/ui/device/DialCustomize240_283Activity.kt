/*
 * Customizes the watch-face background for a 240×283 rectangular screen on top of
 * BaseDialCustomizeActivity. initView sets the screen, preview, encoding and layout fields before
 * handing off to super.initView, and the other overrides supply the layout, the scale drawables,
 * the storage folder name and the preset backgrounds. getFinalBgBitmap redraws the chosen image
 * into an RGB_565 bitmap one row taller. bitmap2Bytes turns a bitmap's raw pixels into bytes with
 * BitmapEncoder, using the fileFormat picked in initView.
 */
package com.telnevio.smartv3.ui.device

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

class DialCustomize240_283Activity : BaseDialCustomizeActivity() {

    /**
     * The buffer is sized to byteCount so copyPixelsToBuffer fits exactly. For example, a 240×284
     * RGB_565 bitmap gives 240·284·2 = 136,320 bytes, in the bitmap's own pixel layout.
     */
    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        val byteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(byteBuffer)
        val pixels = byteBuffer.array()
        return BitmapEncoder.encodePixels(fileFormat, pixels, finalBgBitMap.width, 16, 0, false)
    }

    /**
     * The source is drawn at the top-left, so the added row is always the last one and no drawing
     * step touches it. A 240×283 image becomes 240×284.
     */
    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // 根据原图的宽度和高度创建一个新的位图。由于我们需要在下面增加一行，所以高度应该增加1。
        val newHeight = bgBitMap.height + 1
        val newBitmap = Bitmap.createBitmap(bgBitMap.width, newHeight, Bitmap.Config.RGB_565)
        // Canvas 对象，用于在位图上绘制。
        val canvas = Canvas(newBitmap)
        // Paint 对象，用于绘制位图。
        val paint = Paint()
        // 将位图绘制到新创建的位图上。
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0F, 0F, paint)
        // 返回新创建的位图。
        return newBitmap
    }

    override fun customizeDir(): String {
        return "dial_customize_240"
    }

    /**
     * Declared on DialImagePop, so getDialImageN and dismiss belong to the popup while
     * customizeDialBg belongs to the activity. Each of the six thumbnails sets the
     * dial_customize_10_N drawable with the same index and closes the popup.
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

    /**
     * Every field is assigned before super.initView, so the base class's own view setup sees this
     * screen's values.
     */
    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // 忽略黑色的点
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        // The output format follows the same device check as isSupportConvertPng.
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 283
        // The preview is 150×175, a little more than half of the 240×283 screen on each side.
        screenPreviewWidth = 150
        screenPreviewHeight = 175
        controlValueInterval = 1
        // 控件值范围
        controlValueRange = 10
        roundCornerRadius = 40f
        // 是否是圆形
        round = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    /**
     * Offers three scale overlays for the user to choose from.
     */
    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
        )
    }
}
