/*
 * Configures the shared dial-customization screen for a square 240×240 display with a 150×150
 * preview, and always exports BMP. initView sets the base class's settings before delegating to
 * it, while pointers and scalesList each supply six overlay drawables. On export, getFinalBgBitmap
 * copies the background into an RGB_565 bitmap one row taller, and bitmap2Bytes encodes its raw
 * pixels. The popup hook maps six thumbnails to background drawables.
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

class DialCustomize3Activity : BaseDialCustomizeActivity() {

    /**
     * The list is built on first access and reused afterwards, and these six pointer drawables
     * override the base class's list.
     */
    override val pointers: List<ResourcesIdInfo> by lazy {
        listOf(
            ResourcesIdInfo(R.drawable.dial_customize_point_1_0),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_1),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_2),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_3),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_4),
            ResourcesIdInfo(R.drawable.dial_customize_point_1_5),
        )
    }

    override fun layoutId(): Int = R.layout.activity_dial_customize_3

    override fun initView() {
        screenWidth = 240
        screenHeight = 240
        screenPreviewWidth = 150
        screenPreviewHeight = 150
        controlValueInterval = 1
        ignoreBlack = 1
        round = false
        // The format is fixed to bmp here with no product check, so bitmap2Bytes always encodes
        // BMP.
        fileFormat = "bmp"
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // This runs after all the assignments so that the base initView sees these values.
        super.initView()
    }

    override fun customizeDir(): String = "dial_customize_7"

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // For a 240×240 background the final bitmap is 240×241, so byteCount is 240*241*2 = 115680
        // bytes at two bytes per RGB_565 pixel.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        return BitmapEncoder.encode(fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The source is drawn at the origin and fills every row but the last, which stays zeroed.
        val b = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(b)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return b
    }

    /**
     * There are six scale overlays, four from the 2 set and two from the 3 set.
     */
    override fun scalesList(): List<ResourcesIdInfo> = listOf(
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
        ResourcesIdInfo(R.drawable.dial_customize_scale_3_1),
    )

    /**
     * Each thumbnail click swaps in its background drawable and dismisses the popup, leaving the
     * other slots untouched.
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
}
