/*
 * Sets up the dial customization screen for a 390 by 390 round face and turns the chosen
 * background into bytes for the watch. initView fills the shared settings, then hands over to
 * super.initView(). The popup hook swaps the background drawable. getFinalBgBitmap adds one black
 * row to the image, and bitmap2Bytes encodes the RGB_565 pixels in the format chosen from the
 * product's PNG support.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.util.BitmapEncoder
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize390Activity : BaseDialCustomizeActivity() {
    override fun initView() {
        // The PNG-support flag is read first because the next two settings depend on it: true
        // gives ignoreBlack 4 and format "png", and false gives 1 and "bmp".
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 390
        screenHeight = 390
        // The preview is 242 of 390 pixels in each direction, a scale of about 0.62 that keeps the
        // square shape.
        screenPreviewWidth = 242
        screenPreviewHeight = 242
        controlValueInterval = 1
        controlValueRange = 10
        round = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Every field is assigned before super.initView(), so anything the base class reads during
        // that call sees these values.
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_320
    }

    /**
     * Wires each of the six popup images to its own background drawable. A tap sets
     * customizeDialBg and closes the popup, so each opening of the popup yields one choice.
     */
    override fun DialImagePop.customizeDialBgItemClick() = let { x_ ->
        x_.dialImage0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_0)
            x_.dismiss()
        }
        x_.dialImage1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_1)
            x_.dismiss()
        }
        x_.dialImage2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_2)
            x_.dismiss()
        }
        x_.dialImage3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_3)
            x_.dismiss()
        }
        x_.dialImage4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_4)
            x_.dismiss()
        }
        x_.dialImage5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_2_5)
            x_.dismiss()
        }
    }

    override fun customizeDir(): String {
        return "dial_customize_360"
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        // Four scale overlays are offered for this face, in this fixed order.
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        )
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is sized to byteCount, so copyPixelsToBuffer fills it exactly. For a 390 by
        // 391 RGB_565 bitmap that is 390 x 391 x 2 = 304,980 bytes. The raw pixel array, not a
        // compressed image, goes to the encoder together with the width.
        val bytes = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(bytes)
        return BitmapEncoder.encode(fileFormat, bytes.array(), finalBgBitMap.width, 16, 0, false)
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // RGB_565 has no alpha, and a new bitmap starts with zero pixels, which read as black. The
        // extra bottom row therefore stays black, so a 390 by 390 source gives a 390 by 391
        // result.
        val finalBgBitMap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        // 背景色设置为纯黑色
        paint.color = 0xFF000000.toInt()
        // Drawing at 0,0 copies the source into the top rows only.
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBgBitMap
    }
}
