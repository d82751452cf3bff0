/*
 * Configures the shared dial-customization screen for a 240 by 296 display. initView fills the
 * base class's screen, preview and format fields, then hands over to super.initView. The other
 * overrides supply the layout, the background and scale drawables and a directory name. When a
 * background is exported, getFinalBgBitmap first redraws it into an RGB_565 bitmap one row taller.
 * bitmap2Bytes then copies that bitmap's raw pixels and passes them, with fileFormat, to
 * BitmapEncoder.encode.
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

class DialCustomize240_296Activity : BaseDialCustomizeActivity() {
    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // The buffer is sized to byteCount, which is exactly what copyPixelsToBuffer writes. For a
        // 240x296 source, the final RGB_565 bitmap is 240x297 at 2 bytes per pixel, so 142560
        // bytes. allocate gives a heap buffer, so array() returns the copied pixels.
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)
        return BitmapEncoder.encode(
            fileFormat,
            buffer.array(),
            finalBgBitMap.width,
            16,
            0,
            false
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        // ignoreBlack and fileFormat follow the same product check, so they always change
        // together: PNG support gives 4 and "png", otherwise 1 and "bmp".
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 296
        screenPreviewWidth = 150
        screenPreviewHeight = 178
        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 10f
        round = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Every field above is assigned before super.initView(), so whatever the base reads during
        // its setup already holds this screen's values.
        super.initView()
    }

    override fun DialImagePop.customizeDialBgItemClick() {
        dialImage0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_0)
            dismiss()
        }
        dialImage1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_1)
            dismiss()
        }
        dialImage2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_2)
            dismiss()
        }
        dialImage3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_3)
            dismiss()
        }
        dialImage4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_4)
            dismiss()
        }
        dialImage5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_10_5)
            dismiss()
        }
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
        )
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        return Bitmap.createBitmap(
            bgBitMap.width,
            bgBitMap.height + 1,
            Bitmap.Config.RGB_565
        ).also {
            val canvas = Canvas(it)
            val paint = Paint().also { p ->
                p.color = Color.BLACK
            }
            canvas.drawBitmap(
                bgBitMap,
                0f,
                0f,
                paint
            )
        }
    }

    override fun customizeDir(): String {
        return "dial_customize_240"
    }

}
