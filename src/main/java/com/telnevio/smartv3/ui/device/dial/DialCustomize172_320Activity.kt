/*
 * Sets up dial customization for a 172×320 display on top of BaseDialCustomizeActivity. initView
 * fills the screen, preview and format fields before the base setup runs. The overridden hooks
 * supply pointer, scale and background drawables, pad a chosen background by one black row, and
 * turn its raw RGB_565 pixels into bytes through BitmapEncoder.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.util.BitmapEncoder
import okhttp3.internal.immutableListOf
import java.nio.ByteBuffer

class DialCustomize172_320Activity : BaseDialCustomizeActivity() {

	/**
	 * Built on first access and reused afterwards, as a read-only list of six pointer drawables.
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

	override fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
		// byteCount is the bitmap's full pixel size, so copyPixelsToBuffer fits exactly; a 172×321
		// RGB_565 bitmap needs 172×321×2 = 110,424 bytes.
		val byteBuffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
		//将bitmap的像素值拷贝到byteBuffer
		finalBgBitMap.copyPixelsToBuffer(byteBuffer)
		// The backing array holds the raw pixels row by row, and only the width is passed
		// alongside them.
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
	 * Each of the six popup thumbnails puts its matching background into the preview and closes
	 * the popup.
	 */
	override fun DialImagePop.customizeDialBgItemClick() {
		dialImage0.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_172_0)
			dismiss()
		}
		dialImage1.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_172_1)
			dismiss()
		}
		dialImage2.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_172_2)
			dismiss()
		}
		dialImage3.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_172_3)
			dismiss()
		}
		dialImage4.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_172_4)
			dismiss()
		}
		dialImage5.setOnClickListener {
			customizeDialBg.setImageResource(R.drawable.dial_customize_172_5)
			dismiss()
		}

	}

	override fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
		// 比原图多出一行像素，多出的一行保持黑色

		val bgWidth = bgBitMap.width
		// A new bitmap starts zeroed, which is black in RGB_565, and drawing at the origin covers
		// only the top rows; 172×320 drawn into 172×321 leaves row 320 black.
		val bgHeight = bgBitMap.height + 1

		val finalBgBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565)
		val canvas = Canvas(finalBgBitmap)
		val paint = Paint()
		paint.color = Color.BLACK
		canvas.drawBitmap(bgBitMap, 0f, 0f, paint)

		return finalBgBitmap
	}

	/**
	 * Fields are set before super.initView() so they already hold these values when the base setup
	 * runs; round is true only when mArg1 is exactly 1.
	 */
	override fun initView() {
		isSupportConvertPng = ProductManager.isSupportConvertPng()
		ignoreBlack = if (isSupportConvertPng) 4 else 1
		fileFormat = if (isSupportConvertPng) "png" else "bmp"
		screenWidth = 172
		screenHeight = 320
		screenPreviewWidth = 110
		screenPreviewHeight = 204
		controlValueInterval = 1
		controlValueRange = 10
		round = mArg1 == 1
		imageFormat = 2
		X_CENTER = 2
		Y_CENTER = 16
		// Converts the 10 dp corner radius to pixels for the device density.
		roundCornerRadius = SizeUtils.dp2px(10f).toFloat()
		super.initView()
	}

	/**
	 * Builds a new read-only list of the three scale drawables on each call.
	 */
	override fun scalesList(): List<ResourcesIdInfo> = immutableListOf(
		ResourcesIdInfo(R.drawable.dial_customize_scale_172_0),
		ResourcesIdInfo(R.drawable.dial_customize_scale_172_1),
		ResourcesIdInfo(R.drawable.dial_customize_scale_172_2)
	)

	override fun layoutId(): Int = R.layout.activity_dial_customize_172
	override fun customizeDir(): String = "dial_customize_172"
}
