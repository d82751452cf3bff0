/*
 * Sets up dial customization for a square 240×240 display on top of BaseDialCustomizeActivity.
 * initView fills the screen, preview and format fields, then hands off to the base setup. The
 * overridden hooks supply the scale and background drawables, pad a chosen background by one black
 * row, and pass its raw RGB_565 pixels to BitmapEncoder.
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
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize240Activity : BaseDialCustomizeActivity() {

	/**
	 * The buffer is sized to byteCount so copyPixelsToBuffer fits exactly; a 240×241 RGB_565
	 * bitmap gives 240×241×2 = 115,680 bytes.
	 */
	override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
		val byteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
		//将bitmap的像素值拷贝到byteBuffer
		finalBgBitMap.copyPixelsToBuffer(byteBuffer)
		val rgbData = byteBuffer.array()
		return BitmapEncoder.encode(
			fileFormat,
			rgbData,
			finalBgBitMap.width,
			16,
			0,
			false
		)
	}

	/**
	 * Each of the six thumbnails loads its matching background into the preview and dismisses the
	 * popup.
	 */
	override fun DialImagePop.customizeDialBgItemClick() {
		dialImage0.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_3_0)
			dismiss()
		}
		dialImage1.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_3_1)
			dismiss()
		}
		dialImage2.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_3_2)
			dismiss()
		}
		dialImage3.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_3_3)
			dismiss()
		}
		dialImage4.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_3_4)
			dismiss()
		}
		dialImage5.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_3_5)
			dismiss()
		}
	}

	override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
		// 比原图多出一行像素，多出的一行保持黑色

		val bgWidth = bgBitMap.width
		// The new bitmap starts zeroed, which is black in RGB_565, and only the top rows are drawn
		// over; a 240×240 source becomes 240×241 with the last row black.
		val bgHeight = bgBitMap.height + 1

		val finalBgBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565)
		val canvas = Canvas(finalBgBitmap)
		val paint = Paint()
		paint.color = Color.BLACK
		canvas.drawBitmap(bgBitMap, 0f, 0f, paint)

		return finalBgBitmap
	}

	/**
	 * Everything is assigned before super.initView() runs. The 150×150 preview scales both axes by
	 * 150/240 = 0.625. round holds only when mArg1 equals 1.
	 */
	override fun initView() {
		isSupportConvertPng = ProductManager.isSupportConvertPng()
		ignoreBlack = if (isSupportConvertPng) 4 else 1
		fileFormat = if (isSupportConvertPng) "png" else "bmp"
		screenWidth = 240
		screenHeight = 240
		screenPreviewWidth = 150
		screenPreviewHeight = 150
		controlValueInterval = 1
		controlValueRange = 10
		round = mArg1 == 1
		imageFormat = 2
		X_CENTER = 2
		Y_CENTER = 16
		super.initView()
	}

	/**
	 * Creates a fresh read-only list of six scale drawables on every call.
	 */
	override fun scalesList(): List<ResourcesIdInfo> = immutableListOf<ResourcesIdInfo>(
		ResourcesIdInfo(R.drawable.dial_customize_scale_2_0),
		ResourcesIdInfo(R.drawable.dial_customize_scale_2_1),
		ResourcesIdInfo(R.drawable.dial_customize_scale_2_2),
		ResourcesIdInfo(R.drawable.dial_customize_scale_2_3),
		ResourcesIdInfo(R.drawable.dial_customize_scale_3_0),
		ResourcesIdInfo(R.drawable.dial_customize_scale_3_1)
	)

	override fun layoutId(): Int = R.layout.activity_dial_customize_3
	override fun customizeDir(): String = "dial_customize_240"
}
