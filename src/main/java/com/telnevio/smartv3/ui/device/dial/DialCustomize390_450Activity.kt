/*
 * Sets up the dial customization screen for a 390 by 450 face and turns the chosen background into
 * bytes for the watch. initView fills the shared settings before calling super.initView(), and the
 * corner shape depends on mArg1. The popup hook swaps the background drawable. getFinalBgBitmap
 * adds one black row to the image, and bitmap2Bytes encodes the RGB_565 pixels as PNG or BMP,
 * depending on product support.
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

class DialCustomize390_450Activity : BaseDialCustomizeActivity() {
    override fun initView() {
        // This flag has to be read first: ignoreBlack and fileFormat are derived from it, giving 4
        // and "png" when supported, or 1 and "bmp" otherwise.
        isSupportConvertPng = ProductManager.isSupportConvertPng()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 390
        screenHeight = 450
        // A 250 by 288 preview for a 390 by 450 screen keeps the aspect ratio, about 0.64 in both
        // directions.
        screenPreviewWidth = 250
        screenPreviewHeight = 288
        controlValueInterval = 1
        controlValueRange = 10
        // The corner radius is always set, but round is true only when mArg1 equals 1 and false
        // for any other value.
        roundCornerRadius = 40f
        round = mArg1 == 1
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // The base initialization runs last, after every field above holds its value for this
        // screen.
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_368
    }

    /**
     * Each of the six popup images maps to one background drawable. A tap applies that drawable to
     * customizeDialBg and dismisses the popup.
     */
    override fun DialImagePop.customizeDialBgItemClick() = let { x_ ->
        x_.dialImage0.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_0)
            x_.dismiss()
        }
        x_.dialImage1.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_1)
            x_.dismiss()
        }
        x_.dialImage2.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_2)
            x_.dismiss()
        }
        x_.dialImage3.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_3)
            x_.dismiss()
        }
        x_.dialImage4.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_4)
            x_.dismiss()
        }
        x_.dialImage5.setOnClickListener {
            customizeDialBg.setImageResource(R.drawable.dial_customize_3_5)
            x_.dismiss()
        }
    }

    override fun customizeDir(): String {
        return "dial_customize_360"
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        // Only three scale overlays exist for this face, listed in a fixed order.
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2),
        )
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // byteCount sizes the buffer to the bitmap exactly. A 390 by 451 RGB_565 bitmap gives 390
        // x 451 x 2 = 351,780 bytes, and that raw array is passed on with the width.
        val bytes = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(bytes)
        return BitmapEncoder.encode(fileFormat, bytes.array(), finalBgBitMap.width, 16, 0, false)
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The new RGB_565 bitmap starts with zero pixels, which are black, so the added bottom row
        // is black. A 390 by 450 input becomes 390 by 451.
        val finalBgBitMap = Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBgBitMap)
        val paint = Paint()
        // 背景色设置为纯黑色
        paint.color = 0xFF000000.toInt()
        // The source is drawn at the origin, covering every row except the added last one.
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return finalBgBitMap
    }
}
