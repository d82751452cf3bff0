/*
 * Runs the dial editor from picking to sending. init registers the BLE callback and the crop
 * helper. initView sizes the preview and wires the pickers, and each pick updates an index and
 * redraws the preview. Sync either asks a multi-dial watch for its slots first or goes straight to
 * BleConnectedHandler. syncDial snapshots the preview and the file bytes. Stream progress then
 * drives the progress pop until the stream ends, and saveRecord writes the snapshots. mProgressPop
 * doubles as the busy flag: a second sync is ignored while it is set, and progress events are
 * ignored while it is null.
 */
package com.telnevio.smartv3.ui.device.dial

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.io.files.AppFiles
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.pop.ProgressPopup
import com.telnevio.smartv3.pop.dial.ControlDialPop
import com.telnevio.smartv3.pop.dial.DialImagePop
import com.telnevio.smartv3.pop.dial.NumberDialPop
import com.telnevio.smartv3.util.BitmapEncoder
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.util.ResultCallback
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import measure.CropHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

/**
 * The custom dial editor. Each screen sets the watch's sizes, shape, image format and art before
 * calling [initView]; this class shows the preview (background, scale, pointers or digital time),
 * lets the user pick each from pops or crop a picture of their own as the background, builds the
 * dial file and streams it to the watch (BleKey.WATCH_FACE). A dial the watch took is kept in
 * [recordDir] for DialRecordActivity.
 *
 * The dial file, big-endian: screen width and height (2 bytes each); image format, ignoreBlack,
 * round (0/1), controlValueInterval, controlValueRange and the element count (1 byte each); then
 * per element its type (0 background, 1 scale, 2 pointer, 3 digital time), gravity, style (1 byte
 * each), x, y, width, height (2 bytes each), the image's length (4 bytes) and the image, a
 * [fileFormat] file. The background sits at 0,0; the others are centred on x,y.
 */
abstract class BaseDialCustomizeActivity : BaseActivity() {
    var isSupportConvertPng = false
    var ignoreBlack = 1
    var fileFormat = "bmp"
    /**
     * These are the pixel size of the dial file and the first two shorts of its header.
     */
    var screenWidth = 240
    var screenHeight = 240
    /**
     * The preview size is in dp and is converted to pixels in initView; it does not affect the
     * file.
     */
    var screenPreviewWidth = 150
    var screenPreviewHeight = 150
    /**
     * Each is copied into the header as one byte, so only its low 8 bits survive.
     */
    var controlValueInterval = 1
    var controlValueRange = 10
    var roundCornerRadius = 0f
    var round = false
    /**
     * imageFormat and ignoreBlack only fill header bytes; fileFormat picks the encoder for the
     * overlays.
     */
    var imageFormat = 2
    /**
     * These bits are ORed together for every overlay: 2 or 16 gives 18, the gravity byte written
     * for each overlay.
     */
    var X_CENTER = 2
    var Y_CENTER = 16

    lateinit var rootView: View
    lateinit var customizeDialBg: ImageView
    private lateinit var customizeDialScale: ImageView
    private lateinit var customizeDialPointer: ImageView
    private lateinit var customizeDialTime: ImageView

    /** The watch's dial slots, as it reported them (multi-dial watches only). */
    var mDialIds: List<Int> = listOf()
    var dialPickerPopup: DialPickerPopup? = null
    var mCurSyncDevicePosition = 0
    /**
     * In this class it is read only to name the slot picture in saveRecord.
     */
    var mCurSyncDialId = 10000000
    var mSelectAvatarPopup: DialImagePop? = null
    /**
     * Created in init. onActivityResult forwards to it, so it must exist before any result
     * arrives.
     */
    lateinit var mCrop: CropHelper

    /** The pointer styles offered; screens with their own art override it. */
    open val pointers: List<ResourcesIdInfo> by lazy { PointerList() }
    /**
     * Lazy, so the list is built once, on first use.
     */
    private val digitalTimes: List<ResourcesIdInfo> by lazy { DigitalTimeList() }

    /**
     * These are indices into scalesList(), pointers and digitalTimes. Each starts at 0, so the
     * first style of each is preselected.
     */
    private var mScaleIndex = 0
    private var mPointerIndex = 0
    private var mTimeIndex = 0
    /**
     * Decides whether the pointer or the digital time is shown and sent; never both.
     */
    private var mDigital = false

    private var mProgressPop: ProgressPopup? = null
    /**
     * Snapshots of what syncDial sent. They are kept until the stream ends, so saveRecord stores
     * that dial even if the preview changes meanwhile.
     */
    private var mSendBytes: ByteArray? = null
    private var mSendPreview: Bitmap? = null
    /**
     * Set while a sync waits for the slot list, and cleared once a non-empty list arrives.
     */
    private var mSyncWhenIdsRead = false

    /**
     * Its output becomes the background element's image bytes unchanged.
     */
    abstract fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray

    /** The background as the watch takes it (RGB_565, one row taller). */
    abstract fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap

    /** The folder, below the custom dial folder, that keeps this size's dials. */
    abstract fun customizeDir(): String

    /**
     * Read anew by showPreview, overlays and the scale picker.
     */
    abstract fun scalesList(): List<ResourcesIdInfo>

    /** Makes the background pop's six thumbnails set their backgrounds. */
    abstract fun DialImagePop.customizeDialBgItemClick()

    // Older screens read the pop's thumbnails through getters.
    fun DialImagePop.getDialImage0(): ImageView = dialImage0
    fun DialImagePop.getDialImage1(): ImageView = dialImage1
    fun DialImagePop.getDialImage2(): ImageView = dialImage2
    fun DialImagePop.getDialImage3(): ImageView = dialImage3
    fun DialImagePop.getDialImage4(): ImageView = dialImage4
    fun DialImagePop.getDialImage5(): ImageView = dialImage5

    fun isRound(): Boolean = round

    /** Where the dials the watch took are kept. */
    val recordDir: File get() = File(AppStorage.customDialDir(AppFiles.instance), customizeDir())

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(item: BleWatchFaceId) {
            // Every reply replaces mDialIds, even an empty one, so onSyncClick keeps asking until
            // the watch reports slots.
            mDialIds = item.mIdList
            if (mSyncWhenIdsRead && mDialIds.isNotEmpty()) {
                mSyncWhenIdsRead = false
                // This resumes the sync that onSyncClick parked. The flag is cleared first, so a
                // later id reply does not start another.
                BleCommandHelper.runIfConnected(block = BleConnectedHandler(this@BaseDialCustomizeActivity))
            }
        }

        // The slot picked in DialPickerPopup is now the watch's current one.
        override fun onWatchFaceIdUpdate(success: Boolean) {
            // A failed slot change sends nothing.
            if (success) syncDial()
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            // Progress for other keys, or with no sync open, is ignored.
            if (key != BleKey.WATCH_FACE || mProgressPop == null) return
            if (!status) {
                syncFailed(errorCode)
                return
            }
            // The percent comes from the counts: 3000 of 12000 gives 25. A zero total shows 0.
            mProgressPop?.progress = if (total > 0) (completed.toFloat() / total * 100).toInt() else 0
            // The pop is cleared before saveRecord, which frees the busy flag for the next sync.
            if (total > 0 && completed >= total) {
                mProgressPop?.dismiss()
                mProgressPop = null
                saveRecord()
                ToastUtils.showLong(R.string.dial_sync_done)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so replies reach the screen for its whole
        // life.
        BleConnector.addHandleCallback(mBleHandleCallback)
        mCrop = CropHelper(this, CropCallback(this))
    }

    override fun initView() {
        rootView = findViewById(R.id.dial_customize_root)
        customizeDialBg = findViewById(R.id.customize_dial_bg)
        customizeDialScale = findViewById(R.id.customize_dial_scale)
        customizeDialPointer = findViewById(R.id.customize_dial_pointer)
        customizeDialTime = findViewById(R.id.customize_dial_time)
        // Only the preview container is resized; the file always uses screenWidth by screenHeight
        // pixels.
        findViewById<View>(R.id.dial_customize_preview).layoutParams.apply {
            width = SizeUtils.dp2px(screenPreviewWidth.toFloat())
            height = SizeUtils.dp2px(screenPreviewHeight.toFloat())
        }
        // The frame is set as the view's background, not its drawable. backgroundBitmap reads the
        // drawable, so this frame never reaches the dial file.
        customizeDialBg.setBackgroundResource(if (round) R.drawable.dial_customize_preview_round else R.drawable.dial_customize_preview_rect)
        showPreview()

        findViewById<View>(R.id.dial_customize_bg_btn).setOnClickListener { selectBackground() }
        findViewById<View>(R.id.dial_customize_pointer_btn).setOnClickListener {
            // Choosing a pointer turns the digital time off, and choosing a time turns it on.
            ControlDialPop(this, pointers, ResultCallback { position ->
                mPointerIndex = position
                mDigital = false
                showPreview()
            }).showAtBottom(rootView)
        }
        findViewById<View>(R.id.dial_customize_time_btn).setOnClickListener {
            NumberDialPop(this, digitalTimes, ResultCallback { position ->
                mTimeIndex = position
                mDigital = true
                showPreview()
            }).showAtBottom(rootView)
        }
        findViewById<View>(R.id.dial_customize_scale_btn).setOnClickListener {
            // Choosing a scale leaves the pointer or time choice as it is.
            ControlDialPop(this, scalesList(), ResultCallback { position ->
                mScaleIndex = position
                showPreview()
            }).showAtBottom(rootView)
        }
        findViewById<View>(R.id.dial_customize_sync_btn).setOnClickListener { onSyncClick() }
        findViewById<View>(R.id.dial_customize_more).setOnClickListener {
            // DialRecordActivity receives the record folder and 0 as its two arguments.
            startActivity(
                Intent(this, DialRecordActivity::class.java)
                    .putExtra("mArg0", recordDir.absolutePath)
                    .putExtra("mArg1", 0)
            )
        }
        // A multi-dial watch is asked for its slots at once, so mDialIds may be ready before sync
        // is tapped.
        if (ProductManager.isMultiDialSupported()) {
            BleConnector.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded after super, so the crop helper sees every result.
        mCrop.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun selectBackground() {
        mSelectAvatarPopup = DialImagePop(this).apply {
            // Calls the subclass extension on the new pop, which wires its six thumbnails. The
            // bottom button opens the album through SelectImageHandler.
            customizeDialBgItemClick()
            bottomButton.setText(R.string.dial_customize_album)
            bottomButton.setOnClickListener { SelectImageHandler(this@BaseDialCustomizeActivity)(true) }
            showAtBottom(rootView)
        }
    }

    private fun showPreview() {
        val scales = scalesList()
        // An out-of-range index leaves the previous image in place instead of throwing.
        if (mScaleIndex in scales.indices) customizeDialScale.setImageResource(scales[mScaleIndex].resId)
        if (mPointerIndex in pointers.indices) customizeDialPointer.setImageResource(pointers[mPointerIndex].resId)
        if (mTimeIndex in digitalTimes.indices) customizeDialTime.setImageResource(digitalTimes[mTimeIndex].resId)
        customizeDialPointer.visibility = if (mDigital) View.GONE else View.VISIBLE
        customizeDialTime.visibility = if (mDigital) View.VISIBLE else View.GONE
    }

    private fun onSyncClick() {
        // A multi-dial watch is asked for its slots first; the picker opens once it answers.
        if (ProductManager.isMultiDialSupported() && mDialIds.isEmpty()) {
            // The wait flag is set only if the read was sent. A tap that runIfConnected refused is
            // therefore not resumed later.
            if (BleCommandHelper.runIfConnected { it.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ) }) {
                mSyncWhenIdsRead = true
            }
            return
        }
        // Single-dial watches, or multi-dial ones whose slots are known, go straight to
        // BleConnectedHandler.
        BleCommandHelper.runIfConnected(block = BleConnectedHandler(this))
    }

    /**
     * Builds the dial from what the preview shows and streams it to the watch's current slot
     * ([mCurSyncDialId]). Only one stream runs at a time.
     */
    fun syncDial() {
        // A tap while a stream is open does nothing.
        if (mProgressPop != null) return
        // The preview and the file are built from the same state before the pop shows, and both
        // are kept for saveRecord.
        val preview = previewBitmap()
        val bytes = dialFile()
        mSendBytes = bytes
        mSendPreview = preview
        mProgressPop = ProgressPopup(this).apply {
            titleRes = R.string.dial_generated_sync
            progress = 0
        }
        mProgressPop?.showAtContent()
        // If the stream cannot start, it fails at once with code -1. That closes the pop and shows
        // the message for -1.
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, bytes, 0)) syncFailed(-1)
    }

    private fun syncFailed(errorCode: Int) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(DialFailureMessages.getDialFailureMessage(errorCode))
    }

    /**
     * Keeps the dial the watch took: "<prototype>_<time>.bin" and, beside it, "<prototype>_<time>"
     * naming its preview (in work/); the preview also becomes the picture of the watch's slot.
     */
    private fun saveRecord() {
        // Without snapshots of the last send, nothing is written.
        val bytes = mSendBytes ?: return
        val preview = mSendPreview ?: return
        val name = "${BleCache.mPrototype}_${System.currentTimeMillis()}"
        val previewFile = File(recordDir, "work${File.separator}$name.png")
        ImageUtils.save(preview, previewFile, Bitmap.CompressFormat.PNG)
        // The .bin holds exactly the bytes that were streamed.
        FileIOUtils.writeFileFromBytesByStream(File(recordDir, "$name.bin"), bytes)
        FileIOUtils.writeFileFromString(File(recordDir, name), previewFile.absolutePath, false)
        // There is a second copy per watch name and slot id, so each later dial sent to the same
        // slot overwrites its picture.
        ImageUtils.save(
            preview,
            File(AppStorage.customDialDir(AppFiles.instance), "${BleCache.mPrototype}_${BleCache.mBleName}_${mCurSyncDialId}.png"),
            Bitmap.CompressFormat.PNG
        )
    }

    /** The dial as the preview shows it, at the watch's size. */
    private fun previewBitmap(): Bitmap {
        val bitmap = backgroundBitmap()
        val canvas = Canvas(bitmap)
        for (element in overlays()) {
            // Overlays are centred, matching the centre x,y the file gives them.
            val left = (screenWidth - element.width) / 2f
            val top = (screenHeight - element.height) / 2f
            canvas.drawBitmap(element.bitmap, left, top, null)
        }
        return bitmap
    }

    private fun backgroundBitmap(): Bitmap {
        // The black base makes an empty or transparent background come out black in both the
        // preview and the file.
        val bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        // With no picture chosen yet, the screen stays plain black.
        val drawable = customizeDialBg.drawable ?: return bitmap
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            // A picture fills the screen, cropped at its centre.
            val source = drawable.bitmap
            // The larger ratio makes the picture cover both sides, and the excess is cut evenly.
            // For a 480x360 picture on 240x240, the ratios are 0.5 and 0.667, so the scale is
            // 0.667 and it draws 320x240 from left -40.
            val scale = maxOf(screenWidth.toFloat() / source.width, screenHeight.toFloat() / source.height)
            val width = source.width * scale
            val height = source.height * scale
            val left = (screenWidth - width) / 2
            val top = (screenHeight - height) / 2
            canvas.drawBitmap(source, null, RectF(left, top, left + width, top + height), Paint(Paint.FILTER_BITMAP_FLAG))
        } else {
            // Any other drawable is stretched to the full screen.
            drawOn(canvas, drawable, screenWidth, screenHeight)
        }
        return bitmap
    }

    /**
     * type and style become the element's first and third bytes; width and height come from the
     * bitmap.
     */
    private class Overlay(val type: Int, val style: Int, val bitmap: Bitmap) {
        val width get() = bitmap.width
        val height get() = bitmap.height
    }

    private fun overlays(): List<Overlay> {
        val list = ArrayList<Overlay>()
        val scales = scalesList()
        if (mScaleIndex in scales.indices) {
            // Scales and pointers are rendered at full screen size. The digital time uses half the
            // width and a quarter of the height: 120x60 on 240x240.
            list.add(Overlay(TYPE_SCALE, mScaleIndex, drawableBitmap(scales[mScaleIndex].resId, screenWidth, screenHeight)))
        }
        if (mDigital) {
            list.add(Overlay(TYPE_TIME, mTimeIndex, drawableBitmap(digitalTimes[mTimeIndex].resId, screenWidth / 2, screenHeight / 4)))
        } else if (mPointerIndex in pointers.indices) {
            list.add(Overlay(TYPE_POINTER, mPointerIndex, drawableBitmap(pointers[mPointerIndex].resId, screenWidth, screenHeight)))
        }
        return list
    }

    private fun drawableBitmap(resId: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawOn(Canvas(bitmap), getDrawable(resId)!!, width, height)
        return bitmap
    }

    private fun drawOn(canvas: Canvas, drawable: Drawable, width: Int, height: Int) {
        // Bounds are restored afterwards, because for the background this is the drawable the
        // preview ImageView shows.
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        drawable.bounds = bounds
    }

    private fun dialFile(): ByteArray {
        val background = bitmap2Bytes(getFinalBgBitmap(backgroundBitmap()))
        val overlays = overlays()
        val out = ByteArrayOutputStream()
        // The header is 10 bytes: two shorts, then six single bytes, big-endian by ByteBuffer
        // default. The count is background plus overlays: 3 with a scale and a pointer.
        val header = ByteBuffer.allocate(10)
            .putShort(screenWidth.toShort()).putShort(screenHeight.toShort())
            .put(imageFormat.toByte()).put(ignoreBlack.toByte()).put((if (round) 1 else 0).toByte())
            .put(controlValueInterval.toByte()).put(controlValueRange.toByte())
            .put((1 + overlays.size).toByte())
        out.write(header.array())
        // The background sits at 0,0 with gravity 0 and style 0, in the subclass's encoding;
        // overlays go through encode instead.
        out.write(element(TYPE_BACKGROUND, 0, 0, 0, 0, screenWidth, screenHeight, background))
        for (overlay in overlays) {
            out.write(
                element(
                    overlay.type, X_CENTER or Y_CENTER, overlay.style, screenWidth / 2, screenHeight / 2,
                    overlay.width, overlay.height, encode(overlay.bitmap)
                )
            )
        }
        return out.toByteArray()
    }

    /**
     * Each element has 15 fixed bytes: three single bytes, four shorts (8) and a 4-byte length. A
     * 1000-byte image gives a 1015-byte element.
     */
    private fun element(type: Int, gravity: Int, style: Int, x: Int, y: Int, width: Int, height: Int, image: ByteArray): ByteArray =
        ByteBuffer.allocate(15 + image.size)
            .put(type.toByte()).put(gravity.toByte()).put(style.toByte())
            .putShort(x.toShort()).putShort(y.toShort()).putShort(width.toShort()).putShort(height.toShort())
            .putInt(image.size).put(image)
            .array()

    /** An overlay in the watch's 16-bit colours; what it leaves transparent becomes black. */
    private fun encode(bitmap: Bitmap): ByteArray {
        val rgb = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.RGB_565)
        Canvas(rgb).drawBitmap(bitmap, 0f, 0f, null)
        // RGB_565 uses two bytes per pixel, so 120x120 fills 28800 bytes.
        val buffer = ByteBuffer.allocate(rgb.byteCount)
        rgb.copyPixelsToBuffer(buffer)
        return BitmapEncoder.encode(fileFormat, buffer.array(), rgb.width, 16, 0, false)
    }

    companion object {
        /**
         * Each value is written as the first byte of an element; style then indexes within that
         * type's list.
         */
        const val TYPE_BACKGROUND = 0
        const val TYPE_SCALE = 1
        const val TYPE_POINTER = 2
        const val TYPE_TIME = 3
    }
}
