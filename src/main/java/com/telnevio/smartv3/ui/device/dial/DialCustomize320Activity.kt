/*
 * Configures the shared dial-customization screen for a round 320 by 320 display, previewed at 200
 * by 200. initView fills the base fields and then calls super.initView. The other overrides supply
 * the layout, six background choices, four scale overlays and a directory name. Export follows the
 * same two steps as the 240 by 296 screen: the background is redrawn one row taller in RGB_565,
 * then its raw pixels are encoded.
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

class DialCustomize320Activity : BaseDialCustomizeActivity() {
    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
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
        return R.layout.activity_dial_customize_320
    }

    override fun initView() {
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 320
        screenHeight = 320
        screenPreviewWidth = 200
        screenPreviewHeight = 200
        controlValueInterval = 1
        controlValueRange = 10
        // Unlike the 240 by 296 screen, round is true here, and roundCornerRadius is left at
        // whatever value the base holds.
        round = true
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        super.initView()
    }

    /**
     * Each of the six thumbnails in the popup shows its matching background drawable in
     * customizeDialBg and then closes the popup.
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

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
            ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
        )
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The copy is one row taller than the source, and the source is drawn at the origin, so
        // only the bottom row is left as createBitmap filled it. The Paint's black colour does not
        // tint a drawn bitmap; only its opaque alpha applies.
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
        return "dial_customize_320"
    }

}
