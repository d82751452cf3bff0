package com.telnevio.smartv3.ui.device.watchface

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * A watch-face file built on the phone and streamed to the watch under BleKey.WATCH_FACE. The
 * file is the face's [type], the background's width and height, then the background as PNG:
 * magic "WFS1" (4 bytes), type (1), width (2), height (2), PNG length (4), PNG bytes.
 */
abstract class WatchFaceStream(protected val context: Context) {
    /** The face's background; it must be set before [build]. */
    var bitmap: Bitmap? = null

    /** What kind of face this is, as the watch tells faces apart. */
    abstract val type: Int

    /** The background as it goes into the file. */
    protected open fun background(bitmap: Bitmap): Bitmap = bitmap

    fun build(): ByteArray {
        val bg = background(bitmap ?: throw IllegalStateException("no background bitmap"))
        val png = ByteArrayOutputStream().also { bg.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return ByteBuffer.allocate(MAGIC.size + 1 + 2 + 2 + 4 + png.size)
            .put(MAGIC)
            .put(type.toByte())
            .putShort(bg.width.toShort())
            .putShort(bg.height.toShort())
            .putInt(png.size)
            .put(png)
            .array()
    }

    companion object {
        val MAGIC = byteArrayOf('W'.code.toByte(), 'F'.code.toByte(), 'S'.code.toByte(), '1'.code.toByte())
    }
}
