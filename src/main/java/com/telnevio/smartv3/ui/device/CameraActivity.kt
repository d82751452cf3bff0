/*
 * Runs a camera screen that can be driven both by on-screen buttons and by camera-state events
 * from a connected BLE device. `init` registers the BLE callback and, when `mArg1` is 1, sends the
 * enter-camera command or finishes if that fails. `initView` sets up orientation tracking and the
 * picture callback, then requests camera permission, which leads to `start`. `onResume` and
 * `onPause` resend the enter and exit commands and start or stop the preview. The shared flags
 * `mVisible` and `mNeedSendExitCamera` decide when those commands go out.
 */
package com.telnevio.smartv3.ui.device

import permission.PermissionHelper
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.cameraview.CameraView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.CameraCommands
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.util.DateFormatUtil
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import Logging.Logger

class CameraActivity : BaseActivity() {
    /**
     * Last snapped device angle, one of 0, 90, 180 or 270, written by the orientation listener.
     */
    public var mDisplayOrientation = 0
    /**
     * `onPause` sends the exit-camera command only while this is true; it is cleared when the
     * device itself closed the camera.
     */
    private var mNeedSendExitCamera = false
    private var mOrientationEventListener: OrientationEventListener? = null
    private var mPermissionPopup: MessageDialog? = null
    private val cameraView by lazy { findViewById<CameraView>(R.id.camera_view) }
    public val mFormat = DateFormatUtil.createFormat()
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onCameraResponse(needSync: Boolean, mode: Int) {

        }

        // Device-sent states: 0 closes, 2 shoots, 3 switches lens; any other value is ignored.
        override fun onCameraStateChange(state: Int) {
            when(state) {
                // 关闭相机
                0 -> {
                    // Clearing the flag first stops `onPause` from sending an exit command back to
                    // the device that asked to close.
                    finishWithoutSendExitCamera()
                }

                // 拍摄
                2 -> {
                    handleCapture()
                }

                // 切换摄像头
                3 -> {
                    switchCamera(cameraView)
                }
            }
        }
    }
    /**
     * True when `mArg1` is 1, in which case `init` must put the device into camera mode itself.
     */
    private val mCalledByApp by lazy { mArg1 == 1}
    /**
     * Starts true, so the first `onResume` does not resend the enter command already sent by
     * `init`.
     */
    private var mVisible = true

    /**
     * A granted result starts the preview, a plain denial does nothing, and any other status opens
     * the settings reminder.
     */
    private fun applyPermission() {
        val permission = PermissionUtils.permission("android.permission.CAMERA")
        val titleText = getString(R.string.camera_explain_title)
        val contentText = getString(R.string.camera_explain_content)
        PermissionHelper.requestWithRationale(permission, titleText, contentText) {
            LogUtils.d("applyPermission -> $it")
            when(it) {
                PermissionStatus.GRANTED -> {
                    start()
                }

                PermissionStatus.DENIED -> {

                }
                else -> {
                    permissionRemind()
                }
            }
        }
    }

    /**
     * Does nothing when the camera is not open; an exception is printed and no picture callback
     * follows.
     */
    private fun handleCapture() {
        if (cameraView.isCameraOpened) {
            try {
                cameraView.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The dialog is built once and reused; the `isShowing` guard keeps it from being shown twice.
     */
    private fun permissionRemind() {
        if (mPermissionPopup?.isShowing == true) {
            return
        }

        if (mPermissionPopup == null) {
            mPermissionPopup = MessageDialog(this).apply {
                setClickToDismiss(false)
                setTitleResId(R.string.permission_set_remind)
                setFirstButton(R.string.cancel) {
                    // Setting the flag makes the `onPause` during finishing tell the device to
                    // leave camera mode.
                    mNeedSendExitCamera = true
                    cameraView.postDelayed({ finish() }, 400)
                }
                setSecondButton(R.string.settings) { PermissionUtils.launchAppDetailsSettings(); true }
            }
        }

        mPermissionPopup?.showAtContent()
    }

    /**
     * Rechecks permission because `onResume` calls this before any grant; the 400 ms delay
     * re-tests `mVisible` so a paused screen does not open the camera.
     */
    private fun start() {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            LogUtils.d("start -> camera start")
            mNeedSendExitCamera = true
            cameraView.postDelayed({
                if (mVisible) {
                    cameraView.start()
                }
            }, 400)
        }
    }

    fun capture(view: View) {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            handleCapture()
        } else {
            applyPermission()
        }
    }

    fun finishWithoutSendExitCamera() {
        mNeedSendExitCamera = false
        finish()
    }

    /**
     * Combines the EXIF rotation with the screen angle. Back camera, EXIF 90 and orientation 270:
     * (90+270)%360 = 0. Front camera, EXIF 0 and orientation 90: -(((360-0)%360+90)%360) = -90,
     * after which the image is mirrored horizontally.
     */
    fun getBitmap(facing: Int, orientation: Int, data: ByteArray): Bitmap {
        // 获取照片文件exif信息的旋转值
        val rotateDegree = ExifOrientation.getOrientation(data)
        // 解析byte数组到图片
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        val matrix = Matrix()
        var result: Int
        if (facing == CameraView.FACING_FRONT) {
            result = -(((360 - rotateDegree) % 360 + orientation) % 360)
        } else {
            result = (rotateDegree + orientation) % 360
        }
        // 设置原始旋转值
        matrix.postRotate(result.toFloat())
        if (facing == CameraView.FACING_FRONT) {
            // 设置水平翻转
            matrix.postScale(-1f, 1f)
        }
        Logger.d("camera getBitmap -> facing = $facing rotateDegree = $rotateDegree orientation = $orientation result = $result")
        // If `createBitmap` throws, the decoded but unrotated bitmap is returned.
        try {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun goBack(view: View) {
        finish()
    }

    /**
     * The callback is registered before entering camera mode so that device events are not missed.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)

        if (mCalledByApp && !BleCommandHelper.runIfConnected(block = CameraCommands.enterCamera)) {
            finish()
        }
    }

    override fun initView() {
        mOrientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // orientation的范围是0～359
                // 屏幕左边在顶部的话 = 90
                // 屏幕底部在顶部的话 = 180
                // 屏幕右边在顶部的话 = 270
                // 接近竖直（大于350或小于10）的话 = 0
                if (orientation == ORIENTATION_UNKNOWN) return
                else if (orientation > 350 || orientation < 10) {
                    mDisplayOrientation = 0
                } else if (orientation in 81..99) {
                    mDisplayOrientation = 90
                } else if (orientation in 171..189) {
                    mDisplayOrientation = 180
                } else if (orientation in 261..279) {
                    mDisplayOrientation = 270
                }
            }
        }

        if (mOrientationEventListener!!.canDetectOrientation()) {
            mOrientationEventListener?.enable()
        } else {
            mOrientationEventListener?.disable()
        }

        cameraView.setFlash(CameraView.FLASH_AUTO) // 闪光灯
        cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
                // The alpha dip from 1 to 0 and back to 1 acts as shutter feedback, while the JPEG
                // bytes are saved on an IO thread.
                val animator = ObjectAnimator.ofFloat(cameraView, "alpha", 1f, 0f, 1f)
                animator.duration = 200
                animator.start()
                ThreadUtils.executeByIo(SavePhotoTask(this@CameraActivity, cameraView, data))
            }
        })

        // The permission request comes last, after the callbacks it may trigger are in place.
        applyPermission()
    }

    override fun layoutId() = R.layout.activity_camera

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Marks the camera inactive in `SaveSleepTask` as the screen is destroyed.
        BleInitializer.SaveSleepTask.setCameraActive(false)
        // Assumes `initView` has already created the listener.
        mOrientationEventListener!!.disable()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("onPause -> $mVisible $mNeedSendExitCamera")
        // Requiring `mVisible` means the exit command is sent at most once per visible period.
        if (mVisible && mNeedSendExitCamera) {
            BleCommandHelper.runIfConnected(block = CameraCommands.exitCamera)
        }
        mVisible = false
        cameraView.stop()
    }

    override fun onResume() {
        super.onResume()
        // After a pause, the earlier exit command is undone by re-entering camera mode.
        if (!mVisible) {
            BleCommandHelper.runIfConnected(block = CameraCommands.enterCamera)
        }
        mVisible = true
        start()
    }

    /**
     * Toggles between front and back; used both by a button and by device state 3, which ignore
     * the passed view.
     */
    fun switchCamera(view: View) {
        val facing = cameraView.facing
        cameraView.facing = if (facing == CameraView.FACING_FRONT) CameraView.FACING_BACK else CameraView.FACING_FRONT
    }

    /**
     * Opens `AlbumActivity` on top of this screen, which triggers `onPause` and so the exit-camera
     * command.
     */
    fun toAlbum(view: View) {
        startActivity(Intent(this, AlbumActivity::class.java))
    }
}
