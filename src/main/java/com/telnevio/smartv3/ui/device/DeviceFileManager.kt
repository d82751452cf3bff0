// The watch's file transfer behind the e-book screen. Jieli's file-transfer SDK is not served, so it goes
// through the Jieli FileBrowseManager stand-in: what is sent is stored on the watch's card as that stand-in
// keeps it, in the "music" folder the screen browses, and the progress is reported in tenths on the main thread.
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.jieli.jl_filebrowse.FileBrowseManager
import java.io.File

object DeviceFileManager {
    /** The folder of the watch's card that the files go to. */
    const val FOLDER = "music"

    /** What a transfer reports: per task ([FileTransferTask]) and per index in [transferFiles]. */
    interface DeviceFileCallback {
        fun onConnection(status: Int) {}
        fun onBegin(task: FileTransferTask?) {}
        fun onProgress(task: FileTransferTask?, progress: Int) {}
        fun onCancel(task: FileTransferTask?) {}
        fun onError(task: FileTransferTask?, code: Int, message: String) {}
        fun onFinish(task: FileTransferTask?, success: Boolean) {}
        fun onTaskStart(index: Int) {}
        fun onDeviceFileReady(index: Int) {}
        fun onTaskProgress(index: Int, progress: Int) {}
        fun onTransferError(index: Int, code: Int, msg: String) {}
        fun onTaskPanelHide(index: Int) {}
        fun onFileTransferFinish(index: Int, success: Boolean) {}
    }

    /** One file being sent: its index in [transferFiles]. */
    class FileTransferTask(val index: Int, val file: TransferFile) {
        companion object {
            internal var sCurrent: FileTransferTask? = null

            /** The task being sent, or null. */
            fun current(): FileTransferTask? = sCurrent
        }
    }

    /** The files to send, in order. */
    val transferFiles = mutableListOf<TransferFile>()

    private val callbacks = CallbackListFactory()
    private val handler = Handler(Looper.getMainLooper())
    private var application: Application? = null
    private var next = 0
    private var running = false

    fun addCallback(callback: DeviceFileCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeCallback(callback: DeviceFileCallback) {
        callbacks.remove(callback)
    }

    fun attach(application: Application) {
        this.application = application
        callbacks.forEach(OnConnectionAction(1))
    }

    /** Drops the queue and the task. */
    fun clearCache() {
        handler.removeCallbacksAndMessages(null)
        transferFiles.clear()
        FileTransferTask.sCurrent = null
        next = 0
        running = false
    }

    fun isTransferring() = running

    /** Sends the queued files from the first not yet sent (a failed one is sent again). */
    fun startTransfer() {
        if (running || next >= transferFiles.size) return
        running = true
        val index = next
        val task = FileTransferTask(index, transferFiles[index])
        FileTransferTask.sCurrent = task
        callbacks.forEach(BeginCallbackAction)
        callbacks.forEach { it.onTaskStart(index) }
        val data = try {
            read(task.file)
        } catch (e: Exception) {
            running = false
            callbacks.forEach(ErrorCallbackAction(1, e.toString()))
            callbacks.forEach { it.onTransferError(index, 1, e.toString()) }
            return
        }
        callbacks.forEach { it.onDeviceFileReady(index) }
        sendPart(task, data, 1)
    }

    private fun sendPart(task: FileTransferTask, data: ByteArray, tenth: Int) {
        handler.post {
            if (FileTransferTask.sCurrent !== task) return@post
            val progress = tenth * 10
            callbacks.forEach(ProgressCallbackAction(progress))
            callbacks.forEach { it.onTaskProgress(task.index, progress) }
            if (tenth < 10) {
                sendPart(task, data, tenth + 1)
                return@post
            }
            FileBrowseManager.getInstance().storeFile(FOLDER, task.file.title, data)
            running = false
            next = task.index + 1
            callbacks.forEach(FinishSuccessAction)
            callbacks.forEach { it.onFileTransferFinish(task.index, true) }
            startTransfer()
        }
    }

    /** Stops the file being sent; it is sent again by the next [startTransfer]. */
    fun cancelTransfer() {
        val task = FileTransferTask.sCurrent ?: return
        if (!running) return
        running = false
        callbacks.forEach(CancelCallbackAction)
        callbacks.forEach(FinishNotSuccessAction)
        FileTransferTask.sCurrent = null
        callbacks.forEach { it.onTaskPanelHide(task.index) }
        callbacks.forEach { it.onFileTransferFinish(task.index, false) }
    }

    private fun read(file: TransferFile): ByteArray {
        val uri = Uri.parse(file.uri ?: file.url ?: throw IllegalArgumentException("no file"))
        if (uri.scheme == null || uri.scheme == "file") return File(uri.path!!).readBytes()
        return application!!.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }
}
