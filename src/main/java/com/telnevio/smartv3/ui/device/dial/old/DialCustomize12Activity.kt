/*
 * Sets up one dial customization screen by overriding hooks of BaseDialCustomizeActivity: it fixes
 * a 240×240 non-round screen with bmp output, and it supplies the pointer, scale and background
 * drawables the user picks from. When a background is chosen, it is first redrawn into a new
 * RGB_565 bitmap one row taller than the source. That bitmap's raw pixels are then copied out and
 * handed to BitmapEncoder to produce the bytes of the dial file.
 */
package com.telnevio.smartv3.ui.device.dial.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity
import com.telnevio.smartv3.util.BitmapEncoder
import java.nio.ByteBuffer
import okhttp3.internal.immutableListOf

class DialCustomize12Activity : BaseDialCustomizeActivity() {

    /**
     * Built once on first access, so every later read returns the same list instance.
     */
    override val pointers: List<ResourcesIdInfo> by lazy {
        immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_5)
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_3
    }

    override fun initView() {
        // These fields are assigned before super.initView() runs, so any base setup that reads
        // them sees this screen's values instead of whatever they held before.
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        ignoreBlack = 1
        round = false
        fileFormat = "bmp"
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    /**
     * Each of the six popup thumbnails sets its own matching background drawable and then closes
     * the popup.
     */
    override fun DialImagePop.customizeDialBgItemClick() = let { dialImagePop ->
        dialImagePop.getDialImage0().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_0)
            dialImagePop.dismiss()
        }
        dialImagePop.getDialImage1().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_1)
            dialImagePop.dismiss()
        }
        dialImagePop.getDialImage2().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_2)
            dialImagePop.dismiss()
        }
        dialImagePop.getDialImage3().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_3)
            dialImagePop.dismiss()
        }
        dialImagePop.getDialImage4().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_4)
            dialImagePop.dismiss()
        }
        dialImagePop.getDialImage5().setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_5)
            dialImagePop.dismiss()
        }
    }

    /**
     * Unlike pointers, this builds a new list on every call.
     */
    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
            ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_3_1)
        )
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The source is drawn at the top-left, so the extra bottom row keeps the new bitmap's
        // initial pixels; a 240×240 source gives 240×241.
        val finalBgBitMap =
            Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        //创建画布
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBgBitMap
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // Copy the raw pixels and encode them in the dial file format
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        val bmpByteArray = buffer.array()
        return BitmapEncoder.encode(fileFormat, bmpByteArray, finalBgBitMap.width, 16, 0, false)
    }

    override fun customizeDir(): String {
        return "dial_customize_7"
    }
}
