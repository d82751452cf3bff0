/*
 * Sets up the shared dial customization screen for a 240x280 display and supplies its assets and
 * image conversion. initView fills the base class's screen, preview and format fields before
 * handing off to super.initView. A chosen background is padded by getFinalBgBitmap into an RGB_565
 * bitmap. bitmap2Bytes then passes that bitmap's raw pixels to BitmapEncoder in the format picked
 * in initView.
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

class DialCustomize240_280Activity : BaseDialCustomizeActivity() {

    override fun initView() {
        // ignoreBlack and fileFormat both follow the PNG support flag: 4 and "png" when it is
        // supported, 1 and "bmp" otherwise.
        isSupportConvertPng =
            ProductManager.isSupportConvertPng()
        ignoreBlack = if (isSupportConvertPng) 4 else 1
        fileFormat = if (isSupportConvertPng) "png" else "bmp"
        screenWidth = 240
        screenHeight = 280
        // The preview is the screen scaled by 0.625, so 240 becomes 150 and 280 becomes 175.
        screenPreviewWidth = 150
        screenPreviewHeight = 175
        controlValueInterval = 1
        controlValueRange = 10
        roundCornerRadius = 40.0f
        round = false
        imageFormat = 2
        X_CENTER = 2
        Y_CENTER = 16
        // Called last, so the base setup runs with every field above already assigned.
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.activity_dial_customize_10
    }

    override fun scalesList(): List<ResourcesIdInfo> {
        return immutableListOf(
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_0),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_1),
            ResourcesIdInfo(R.drawable.dial_customize_scale_10_2)
        )
    }

    override fun DialImagePop.customizeDialBgItemClick() {
        // Each of the six thumbnails shows its matching background drawable in customizeDialBg and
        // then closes the pop.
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

    override fun customizeDir(): String {
        return "dial_customize_240"
    }

    override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        // The output is one row taller than the source, so 240x280 becomes 240x281; the source is
        // drawn at the origin, which leaves the extra row at the bottom.
        val finalBitMap =
            Bitmap.createBitmap(bgBitMap.width, bgBitMap.height + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(finalBitMap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0.0f, 0.0f, paint)
        return finalBitMap
    }

    override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        // Heap allocation gives bytes.array() a backing array to return; at two bytes per RGB_565
        // pixel, a 240x281 bitmap needs 134,880 bytes.
        val bytes = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(bytes)
        return BitmapEncoder.encode(
            fileFormat,
            bytes.array(),
            finalBgBitMap.width,
            16,
            0,
            false
        )
    }

}
