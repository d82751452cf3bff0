package com.telnevio.smartv3.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Turns the raw pixels a bitmap copies out (Bitmap.copyPixelsToBuffer) into an image file the watch
 * takes: "bmp" or "png". The pixels are rows of [width] pixels of bitsPerPixel bits, in the
 * bitmap's own layout: 16 bits is RGB_565 (two bytes, low byte first), 32 bits is ARGB_8888 as
 * Android stores it (R, G, B, A). The height follows from the length.
 */
object BitmapEncoder {
    private const val BMP_FILE_HEADER = 14
    private const val BMP_INFO_HEADER = 40
    private const val BI_RGB = 0
    private const val BI_BITFIELDS = 3

    /**
     * [compression] is the BMP compression: 0, none, is the only one written. With [topDown] the BMP
     * rows go from the top (a negative height); otherwise from the bottom, as most readers expect.
     * Both are ignored for png.
     */
    fun encode(format: String, pixels: ByteArray, width: Int, bitsPerPixel: Int, compression: Int, topDown: Boolean): ByteArray {
        require(width > 0) { "width $width" }
        require(bitsPerPixel == 16 || bitsPerPixel == 32) { "bitsPerPixel $bitsPerPixel" }
        val rowBytes = width * bitsPerPixel / 8
        require(pixels.size % rowBytes == 0) { "${pixels.size} bytes are not rows of $rowBytes" }
        val height = pixels.size / rowBytes
        return when (format.lowercase()) {
            "bmp" -> {
                require(compression == 0) { "compression $compression" }
                bmp(pixels, width, height, bitsPerPixel, topDown)
            }
            "png" -> png(pixels, width, height, bitsPerPixel)
            else -> throw IllegalArgumentException("format $format")
        }
    }

    /** The same as [encode]. */
    fun encodeImage(format: String, pixels: ByteArray, width: Int, bitsPerPixel: Int, compression: Int, topDown: Boolean) =
        encode(format, pixels, width, bitsPerPixel, compression, topDown)

    /** The same as [encode]. */
    fun encodePixels(format: String, pixels: ByteArray, width: Int, bitsPerPixel: Int, compression: Int, topDown: Boolean) =
        encode(format, pixels, width, bitsPerPixel, compression, topDown)

    private fun bmp(pixels: ByteArray, width: Int, height: Int, bitsPerPixel: Int, topDown: Boolean): ByteArray {
        val rowBytes = width * bitsPerPixel / 8
        // Each BMP row is padded to a multiple of 4 bytes.
        val stride = (rowBytes + 3) / 4 * 4
        // 16-bit rows carry the three RGB_565 masks after the header.
        val masks = if (bitsPerPixel == 16) 12 else 0
        val offset = BMP_FILE_HEADER + BMP_INFO_HEADER + masks
        val size = offset + stride * height
        val out = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        out.put('B'.code.toByte()).put('M'.code.toByte()).putInt(size).putInt(0).putInt(offset)
        out.putInt(BMP_INFO_HEADER).putInt(width).putInt(if (topDown) -height else height)
            .putShort(1).putShort(bitsPerPixel.toShort())
            .putInt(if (bitsPerPixel == 16) BI_BITFIELDS else BI_RGB)
            .putInt(stride * height).putInt(2835).putInt(2835).putInt(0).putInt(0)
        if (bitsPerPixel == 16) out.putInt(0xF800).putInt(0x07E0).putInt(0x001F)
        val padding = ByteArray(stride - rowBytes)
        for (i in 0 until height) {
            val row = if (topDown) i else height - 1 - i
            if (bitsPerPixel == 16) {
                out.put(pixels, row * rowBytes, rowBytes)
            } else {
                // Android's R, G, B, A becomes the BMP's B, G, R, A.
                for (x in 0 until width) {
                    val p = row * rowBytes + x * 4
                    out.put(pixels[p + 2]).put(pixels[p + 1]).put(pixels[p]).put(pixels[p + 3])
                }
            }
            out.put(padding)
        }
        return out.array()
    }

    private fun png(pixels: ByteArray, width: Int, height: Int, bitsPerPixel: Int): ByteArray {
        val config = if (bitsPerPixel == 16) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(width, height, config)
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        bitmap.recycle()
        return out.toByteArray()
    }
}

/** The same as [BitmapEncoder.encode]. */
fun convertImageBytes(format: String, pixels: ByteArray, width: Int, bitsPerPixel: Int, compression: Int, topDown: Boolean) =
    BitmapEncoder.encode(format, pixels, width, bitsPerPixel, compression, topDown)
